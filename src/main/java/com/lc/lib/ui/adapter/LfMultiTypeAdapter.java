/*
 * Backs an Android list view with items that each report their own view type, picking a row layout
 * per type from a list of registered layout ids. getView inflates a row once, attaches a
 * ViewHolderFactory to it as a tag keyed by the layout id, and on reuse reads it back before
 * handing it with the position to the subclass's renderView. The factory caches child views by id
 * so repeat lookups skip the view tree search. Layout ids must be added in order so that each view
 * type value is an index into that list.
 */
package com.lc.lib.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

import com.lc.btl.lf.view.IPageAdapter;
import com.lc.btl.lf.view.IViewType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Adapter of LF
 */
public abstract class LfMultiTypeAdapter<T extends IViewType> extends BaseAdapter implements IPageAdapter<T> {

    public Context context;

    public List<T> items;
    /**
     * Indexed by view type: type 0 uses the first id added, type 1 the second. It stays null until
     * addItemLayoutId is first called.
     */
    public List<Integer> itemLayoutIds;

    public LfMultiTypeAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void add(T item) {
        items.add(item);
    }

    public void addAll(int location, Collection<T> collection) {
        items.addAll(location, collection);
    }

    @Override
    public final void addAll(Collection<? extends T> collection) {
        items.addAll(collection);
    }

    public final void addAll(T[] collection) {
        items.addAll(Arrays.asList(collection));
    }

    public void addItemLayoutId(@LayoutRes int itemLayoutId) {
        if (itemLayoutIds == null) {
            itemLayoutIds = new ArrayList<>();
        }
        itemLayoutIds.add(itemLayoutId);
    }

    @Override
    public final void clear() {
        items.clear();
        // Only clear notifies the view. Add, remove and set leave it to the caller to call
        // notifyDataSetChanged.
        notifyDataSetChanged();
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public List<T> getData() {
        return items;
    }

    @Override
    public int getDataCount() {
        return getCount();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        return getItemViewType(item);
    }

    public int getItemViewType(T item) {
        return item.getViewType();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = getViewId(position);
        ViewHolderFactory viewHolderFactory;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            viewHolderFactory = new ViewHolderFactory(this, convertView);
            // Layout ids serve as tag keys, which View.setTag requires to be resource ids.
            convertView.setTag(layoutId, viewHolderFactory);
        } else {
            // ListView hands back only views made for the same view type, so the tag under this
            // layout id is present.
            viewHolderFactory = (ViewHolderFactory) convertView.getTag(layoutId);
        }
        renderView(viewHolderFactory, position);
        return convertView;
    }

    public int getViewId(int position) {
        int viewType = getItemViewType(position);
        // Example: a view type of 1 with ids [A, B] gives B. A type at or beyond the list size
        // throws.
        return itemLayoutIds.get(viewType);
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every view type to be below this count.
        return itemLayoutIds.size();
    }

    @Override
    public boolean isDataEmpty() {
        // BaseAdapter.isEmpty checks getCount, so this is true when items is empty.
        return super.isEmpty();
    }

    public void removeAtPosition(int position) {
        // Positions at or past the end are ignored.
        if (items == null || position >= items.size()) {
            return;
        }
        items.remove(position);
    }

    public void removeItem(T item) {
        if (items != null) {
            items.remove(item);
        }
    }

    public abstract void renderView(ViewHolderFactory factory, int position);

    public void setData(Collection<? extends T> list) {
        // The clear call notifies before the new items go in. Nothing notifies after they are
        // added.
        clear();
        if (list != null) {
            addAll(list);
        }
    }

    public void setData(List<? extends T> list) {
        clear();
        if (list != null) {
            addAll(list);
        }
    }

    public void setData(T... items) {
        clear();
        // A null varargs array just empties the adapter.
        if (items != null) {
            addAll(items);
        }
    }

    public boolean setItem(int position, T newItem) {
        if (items == null || position >= items.size()) {
            return false;
        }
        items.set(position, newItem);
        return true;
    }


    /**
     * One per inflated row, created in getView and stored on the row as a tag.
     */
    public static class ViewHolderFactory {

        public LfMultiTypeAdapter adapter;
        public View convertView;
        public SparseArray<View> views;

        public ViewHolderFactory(LfMultiTypeAdapter adapter, View convertView) {
            this.adapter = adapter;
            this.convertView = convertView;
            this.views = new SparseArray<>();
        }

        public <T extends View> T findViewById(int viewId) {
            return findViewById(viewId, null);
        }

        public <T extends View> T findViewById(int viewId, InitViewListener listener) {
            View view = views.get(viewId);
            // A view that isn't found is stored as null, so later calls search again and call the
            // listener again.
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
                if (listener != null) {
                    // Runs on the first lookup of an id for this row, so one-time setup belongs
                    // here rather than in renderView.
                    listener.firstInitView(view);
                }
            }
            return (T) view;
        }

        public LfMultiTypeAdapter getAdapter() {
            return adapter;
        }

        public Context getContext() {
            // Returns null only when the factory was built without a view.
            if (convertView != null) {
                return convertView.getContext();
            }
            return null;
        }

        public View getConvertView() {
            return convertView;
        }

        public ViewGroup.LayoutParams getLayoutParams() {
            return convertView.getLayoutParams();
        }

        public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
            convertView.setLayoutParams(layoutParams);
        }
    }

    public interface InitViewListener {

        /**
         * 第一次初始化View时触发
         */
        void firstInitView(View view);
    }
}
