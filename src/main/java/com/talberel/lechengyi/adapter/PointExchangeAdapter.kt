/*
 * Shows point-exchange goods in rows inflated from R.layout.point_exchange, with CommonAdapter
 * handing each item to bindData. bindData loads the goods picture with rounded corners and fills
 * in the name and point price. It also turns deployStatus into a status label with a coloured
 * background. setUpdate swaps in a new list and redraws every row. A click listener can be stored
 * through setOnClickRewardListener.
 */
package com.talberel.lechengyi.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talberel.base.adapter.CommonAdapter
import com.talberel.base.adapter.ViewHolder
import com.talberel.common.pointbean.PointGoodsBean
import com.talberel.common.utils.photoutil.UIUtils
import com.talberel.lechengyi.R
import com.talberel.lechengyi.utils.CornerTransform

import java.util.ArrayList

class PointExchangeAdapter(context: Context, mData: ArrayList<PointGoodsBean.Goods>) :
    CommonAdapter<PointGoodsBean.Goods>(context, mData, -1) {

    private var clickListener: OnClickExchangeListener? = null
    override fun bindData(holder: ViewHolder, data: PointGoodsBean.Goods, position: Int) {

        // The corner radius is the result of UIUtils.dip2px applied to 10f, and a new transform is
        // built on every bind.
        val cornerTransform = CornerTransform(mContext, UIUtils.dip2px(mContext, 10f))
        // The four flags choose which corners CornerTransform rounds: the first two are on and the
        // last two are off.
        cornerTransform.setNeedCorner(true, true, false, false)

        Glide.with(mContext).load(data.goodsPrimaryPicture).apply(RequestOptions().transform(cornerTransform))
            .placeholder(R.drawable.common_conner4_round_d3dbe3)
            .into(holder.getView(R.id.iv_icon_shop) as ImageView)

        (holder.getView(R.id.tv_name_shop) as TextView).text = data.goodsName
        (holder.getView(R.id.tv_points_shop) as TextView).text = data.integralPrice.toString()
        val tv_state = holder.getView(R.id.tv_state) as TextView
        // Only statuses 1, 2 and 3 are handled. Any other value leaves tv_state with the text and
        // background it had from the last item this recycled row showed.
        when (data.deployStatus) {
            1 -> {
                tv_state.text = mContext.getString(R.string.detail_ongoing)
                tv_state.background = mContext.getDrawable(R.drawable.common_conner5_round_fc5003)
            }

            2 -> {
                tv_state.text = mContext.getString(R.string.detail_coming_soon)
                tv_state.background = mContext.getDrawable(R.drawable.common_conner5_round_ff9500)
            }

            3 -> {
                tv_state.text = mContext.getString(R.string.home_ended)
                tv_state.background = mContext.getDrawable(R.drawable.common_conner5_round_000000)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // If mInflater is null, the holder wraps a bare View made from the parent's context
        // instead of the row layout.
        val inflate = mInflater?.inflate(R.layout.point_exchange, parent, false)
        return ViewHolder(inflate ?: View(parent.context))
    }

    interface OnClickExchangeListener {
        fun onItemClick(productId: Int)
    }

    fun setOnClickRewardListener(mOnClick: OnClickExchangeListener) {
        clickListener = mOnClick
    }

    /**
     * Clearing and refilling keeps the same list object that the base adapter holds. If data is
     * that same instance, clear() empties it before addAll, so the list ends up empty.
     */
    fun setUpdate(data: ArrayList<PointGoodsBean.Goods>) {
        this.mData.clear()
        this.mData.addAll(data)
        notifyDataSetChanged()
    }
}
