/*
 * Binds news cards, each with a picture sized to a fixed aspect ratio and loaded with a corner
 * transform, the title, and view and like counts drawn in a bundled font. Counts above 999 are
 * shortened to thousands, and a video icon appears only when the item has a video URL.
 */
package com.talberel.lechengyi.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talberel.base.adapter.CommonAdapter
import com.talberel.base.adapter.ViewHolder
import com.talberel.common.homebean.NewsInfo
import com.talberel.common.utils.photoutil.UIUtils
import com.talberel.lechengyi.R
import com.talberel.lechengyi.utils.CornerTransform
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList

class NewsAdapter(context: Context, mData: ArrayList<NewsInfo>, layoutId: Int) :
    CommonAdapter<NewsInfo>(context, mData, layoutId) {
    /**
     * Loaded once per adapter from the app assets and reused for every row; mContext must be
     * non-null at construction, or the !! throws.
     */
    private val typeface: Typeface =
        Typeface.createFromAsset(mContext!!.getAssets(), "fonts/HarmonyOS_Sans_Regular.ttf")

    override fun bindData(holder: ViewHolder, data: NewsInfo, position: Int) {
        val newsPhoto = holder.getView(R.id.news_item_img) as ImageView?
        val layoutParams1 = newsPhoto!!.layoutParams
        // Half the screen width after 40 dp of margins, with height 0.5625 × width (16:9). For
        // example, a 1080 px screen at density 3 gives (1080 − 120) / 2 = 480 and a height of 270.
        val width: Int = (UIUtils.getScreenWidth(mContext)-UIUtils.dp2px(mContext,40f))/2
        val imgHeight = 0.5625f*width
        layoutParams1.height = imgHeight.toInt()
        //圆角
        val transform1 = CornerTransform(mContext, UIUtils.dip2px(mContext, 5f))
        transform1.setNeedCorner(true, true, false, false)
        val options1 = RequestOptions().transform(transform1)

        Glide.with(mContext).load(data.pictureUrl).apply(options1).placeholder(R.drawable.bg_item_news).into(
            newsPhoto
        )

        val newsTitle : TextView = holder.getView(R.id.item_news_txt) as TextView
        newsTitle.setText(data.title)

        val newsPreviewNum : TextView = holder.getView(R.id.items_preview_num) as TextView
        val newsLikeNum : TextView = holder.getView(R.id.items_like_num) as TextView

        newsPreviewNum.setTypeface(typeface)
        newsLikeNum.setTypeface(typeface)

        newsPreviewNum.setText(formatCount(data.pageView))
        newsLikeNum.setText(formatCount(data.likeCount))



        val newsIcon: ImageView = holder.getView(R.id.news_item_video) as ImageView

        // The explicit GONE branch is needed because a recycled row may still show the icon left
        // by an earlier video item.
        if (data.videoUrl != null && !TextUtils.isEmpty(data.videoUrl)) {
            newsIcon.setVisibility(View.VISIBLE)
        } else {
            newsIcon.setVisibility(View.GONE)
        }
    }

    /**
     * Counts above 999 are divided by 1000 and rounded down to one decimal with a "k" suffix: 1550
     * gives "1.5k" and 12345 gives "12.3k". Values of 999 and below, negatives included, are shown
     * unchanged. The decimal separator follows the default locale.
     */
    private fun formatCount(num:Int):String?{
        var result:String = num.toString()
        if (num>999){
            val value = num*Math.pow(10.0, -3.0)
            val df: DecimalFormat = DecimalFormat("##.#")
            df.setRoundingMode(RoundingMode.DOWN)
            result = df.format(value)+"k"
        }
        return result
    }
}
