/*
 * A BaseAdapter over the public items list: getView gets a row holder from ViewHolder for
 * itemLayoutId and the given convertView, wraps it in a ViewHolderFactory and hands it with the
 * position to the subclass's renderView. setData swaps the list without notifying, so callers must
 * call notifyDataSetChanged themselves.
 */
package com.lc.lib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

import com.lc.lib.ui.adapter.ViewHolder.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Single-layout list adapter: every row inflates itemLayoutId and subclasses fill it in renderView.
 */
public abstract class LfListAdapter<T> extends BaseAdapter {

    public Context context;
    public int itemLayoutId;
    public List<T> items = new ArrayList<>();

    public LfListAdapter(Context context, @LayoutRes int itemLayoutId) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    /** Replaces the rows; a null list leaves no rows. The caller notifies. */
    public void setData(List<T> data) {
        // The given list is kept, not copied, so later changes to it change the rows.
        items = data == null ? new ArrayList<>() : data;
    }

    public void setData(T[] data) {
        // The array is copied into an ArrayList, because Arrays.asList alone gives a fixed-size
        // list that could not grow later through items.
        setData(data == null ? null : new ArrayList<>(Arrays.asList(data)));
    }

    public List<T> getData() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(itemLayoutId, convertView, context, parent);
        renderView(new ViewHolderFactory(holder), position);
        return holder.getView();
    }

    public abstract void renderView(ViewHolderFactory factory, int position);

    /** The row being bound: its cached child lookups and its root view. */
    public static class ViewHolderFactory {
        public final ViewHolder holder;

        public ViewHolderFactory(ViewHolder holder) {
            this.holder = holder;
        }

        public View findViewById(int id) {
            return holder.findViewById(id);
        }

        public View getConvertView() {
            return holder.getView();
        }
    }
}
