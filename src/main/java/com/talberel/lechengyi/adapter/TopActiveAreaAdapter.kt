/*
 * Fills each CommonAdapter row from a TopActiveAreaInfo item, putting fullName in the title view
 * and loading icon into the pic image view with Glide.
 */
package com.talberel.lechengyi.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.talberel.base.adapter.CommonAdapter
import com.talberel.base.adapter.ViewHolder
import com.talberel.common.homebean.TopActiveAreaInfo
import com.talberel.lechengyi.R

import java.util.ArrayList

class TopActiveAreaAdapter(context: Context, mData: ArrayList<TopActiveAreaInfo>, layoutId: Int) :
    CommonAdapter<TopActiveAreaInfo>(context, mData, layoutId) {

    override fun bindData(holder: ViewHolder, data: TopActiveAreaInfo, position: Int) {
        (holder.getView(R.id.title) as TextView).text = data.fullName
        // withCrossFade fades the loaded drawable in rather than swapping it in at once.
        Glide.with(mContext).load(data.icon).transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.getView(R.id.pic) as ImageView)
    }
}
