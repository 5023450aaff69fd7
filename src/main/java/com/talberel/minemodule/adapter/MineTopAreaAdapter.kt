/*
 * Adapter that fills each top-area row with its full name and loads its icon into the pic
 * ImageView through Glide with a cross-fade. The item layout comes from the layoutId passed in,
 * which must contain the title and pic views.
 */
package com.talberel.minemodule.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.talberel.base.adapter.CommonAdapter
import com.talberel.base.adapter.ViewHolder
import com.talberel.common.homebean.TopActiveAreaInfo
import com.talberel.minemodule.R
import java.util.ArrayList

class MineTopAreaAdapter(
    context: Context,
    mData: ArrayList<TopActiveAreaInfo>,
    layoutId: Int
) :
    CommonAdapter<TopActiveAreaInfo>(context, mData, layoutId) {
    override fun bindData(holder: ViewHolder, data: TopActiveAreaInfo, position: Int) {
        holder.getView<TextView>(R.id.title).text = data.fullName
        Glide.with(mContext)
            .load(data.icon)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.getView<ImageView>(R.id.pic))
    }
}
