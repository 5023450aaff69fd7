/*
 * Binds product cards whose image is sized from the screen width and loaded through Glide with a
 * corner transform, then fills in the product and directory names.
 */
package com.talberel.lechengyi.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talberel.base.adapter.CommonAdapter
import com.talberel.base.adapter.ViewHolder
import com.talberel.common.homebean.ProductInfo
import com.talberel.common.utils.photoutil.UIUtils
import com.talberel.lechengyi.R
import com.talberel.lechengyi.utils.CornerTransform
import com.talberel.usermodule.quicklogin.AbScreenUtils
import java.util.ArrayList

class InstallProductAdapter(
    context: Context,
    mData: ArrayList<ProductInfo>,
    layoutId: Int
) :
    CommonAdapter<ProductInfo>(context, mData, layoutId) {
    override fun bindData(holder: ViewHolder, data: ProductInfo, position: Int) {
        //竖长方形图
        val pricture = holder.getView(R.id.pic_video) as ImageView
        // Subtracts 30 and 50 from the screen width and splits the rest three ways. Height and
        // width are then converted from this same value, so they come out equal. For example, 380
        // gives (380 - 80) / 3 = 100, and both sides become dp2px(100).
        var imgWidth: Int =
            (AbScreenUtils.getScreenWidth(mContext, true) - 30
                    - 50) / 3
        var imgHeight: Int =
            AbScreenUtils.dp2px(mContext, imgWidth.toFloat())
        imgWidth = AbScreenUtils.dp2px(mContext,imgWidth.toFloat())
        // Edits the existing layout params object in place; pricture.layoutParams two lines down
        // refers to the same object.
        val layoutParams = pricture.layoutParams
        layoutParams.height = imgHeight
        pricture.layoutParams.width = imgWidth

        //圆角
        val transform = CornerTransform(mContext, UIUtils.dip2px(mContext, 5f))
        transform.setNeedCorner(true, true, true, true)
        val options = RequestOptions().transform(transform)

        Glide.with(mContext)
            .load(data.productPicture)
            .apply(options)
            .placeholder(R.drawable.bg_item_install_products)
            .into(pricture)

        val tvProductName: TextView  = holder.getView(R.id.tv_product_name) as TextView
        tvProductName.setText(data.productName)
        val tvDirectoryName: TextView = holder.getView(R.id.tv_directory_name) as TextView
        tvDirectoryName.setText(data.directoryName)
    }
}
