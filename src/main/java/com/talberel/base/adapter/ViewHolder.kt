/*
 * Gives a RecyclerView row its child views by id, calling findViewById only on the first request
 * and serving later ones from a SparseArray.
 */
package com.talberel.base.adapter

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Caches the views looked up by id in one row.
 */
class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val mViews = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T {
        var view = mViews.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            mViews.put(viewId, view)
        }
        return view as T
    }
}
