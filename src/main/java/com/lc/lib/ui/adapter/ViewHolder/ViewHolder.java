/*
 * Caches a list row's inflated layout and its child views, so a recycled row skips both inflation
 * and repeated lookups. getViewHolder either inflates resId and tags the new view with a fresh
 * holder, or reads the holder back from a recycled view's tag. The caller takes the row view from
 * getView and fetches children through findViewById.
 */
package com.lc.lib.ui.adapter.ViewHolder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {

    public View             rootView;
    public SparseArray<View> views;

    public static ViewHolder getViewHolder(int resId,
                                           View convertView,
                                           Context context,
                                           ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(resId, parent, false);
            convertView.setTag(holder);
            holder.rootView = convertView;
            holder.views = new SparseArray<>();
        } else {
            // convertView must have come from this method, or its tag will not be a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        return holder;
    }

    /** Looks up a child view once and caches it by id. */
    public View findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            // A null result is stored too, so a missing id is searched again on each call.
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public View getView() {
        return rootView;
    }
}
