/*
 * List adapter base that keeps items in an ArrayList, inflates one layout for each new row and
 * caches a row's child views in a holder stored in the row's tag. getView creates the holder and
 * calls onInit once for each inflated row, then calls the subclass's renderView on every bind. The
 * set and add helpers replace or append items and notify the list. add, the addAll variants,
 * removeAtPosition, removeItem and setItem change data without notifying, so callers must call
 * notifyDataSetChanged themselves.
 */
package com.lc.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lc.btl.lf.view.IPageAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter implements IPageAdapter<T> {
    /**
     * Returned as is by getData(), so changes made through that reference also skip notification.
     */
    public List<T> data;
    public Context context;
    /**
     * Layout for every row unless getViewId is overridden; it stays 0 when the one-argument
     * constructor is used.
     */
    public int viewId;

    @Override
    public final void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public final Context getContext() {
        return context;
    }

    public void onInit(ViewHolderFactory factory) {
    }

    public BaseAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    public void add(T t) {
        data.add(t);
    }

    @Override
    public final void addAll(Collection<? extends T> t) {
        data.addAll(t);
    }

    public void addAll(int pos, Collection<T> t) {
        data.addAll(pos, t);
    }

    public void removeAtPosition(int position) {
        // Positions at or past the end are ignored.
        if (data != null && position < data.size()) {
            data.remove(position);
        }
    }

    public void removeItem(T t) {
        if (data != null) {
            data.remove(t);
        }
    }

    public final void addAll(T[] array) {
        data.addAll(Arrays.asList(array));
    }

    /**
     * 通过复写该方法制定不同的ViewType
     *
     * @param t
     * @return
     */
    public int getItemViewType(T t) {
        return 0;
    }

    /**
     * 通过复写该方法设置不同的ViewId
     *
     * @param position 数据位置
     * @return
     */

    public int getViewId(int position) {
        return viewId;
    }

    public abstract void renderView(ViewHolderFactory vh, int pos);


    /**
     * The list asks for view types by position; this passes the item on so subclasses choose by
     * content. A position out of range passes null.
     */
    @Override
    public int getItemViewType(int position) {
        return getItemViewType(getItem(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        if (position >= 0 && position < data.size())
            return data.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row reuses the holder in its tag, so onInit runs once for each inflated view, not
     * once for each position. Inflating with a null parent means the layout params on the row's
     * XML root are not applied.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderFactory vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(getViewId(position), null);
            vh = new ViewHolderFactory(this, convertView);
            convertView.setTag(vh);
            onInit(vh);
        } else {
            vh = (ViewHolderFactory) convertView.getTag();
        }
        renderView(vh, position);
        return convertView;
    }

    @Override
    public List<T> getData() {
        return data;
    }

    @Override
    public int getDataCount() {
        return getCount();
    }

    @Override
    public boolean isDataEmpty() {
        return getCount() == 0;
    }

    public BaseAdapter(Context context, int viewId) {
        this(context);
        this.viewId = viewId;
    }

    /**
     * 替换原来的数据
     *
     * @param list
     */
    public void setList(Collection<? extends T> list) {
        // clear() notifies once and addList notifies again, so replacing the list sends two
        // notifications.
        clear();
        addList(list);
    }

    public void setData(T... t) {
        clear();
        addData(t);
    }

    public void setData(Collection<? extends T> list) {
        clear();
        addData(list);
    }


    /**
     * List arguments use this overload rather than the Collection one; a null list leaves the
     * adapter empty but still notifies.
     */
    public void setData(List<? extends T> list) {
        clear();
        if (list != null)
            addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 替换当前Adapter的某个位置的数据
     *
     * @param pos  位置，需小于数据个数
     * @param data
     * @return
     */
    public boolean setItem(int pos, T data) {
        // Returns false and changes nothing when pos is at or past the end.
        if (this.data != null && pos < this.data.size()) {
            this.data.set(pos, data);
            return true;
        }
        return false;
    }

    /**
     * 在原来的数据后追加数据
     *
     * @param list
     */
    public void addList(Collection<? extends T> list) {
        if (list != null)
            addAll(list);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> list) {
        if (list != null)
            addAll(list);
        notifyDataSetChanged();
    }

    public void addData(T... t) {
        if (t != null)
            addAll(t);
        notifyDataSetChanged();
    }

    public static class ViewHolderFactory {
        public SparseArray<View> views;
        public View convertView;
        public BaseAdapter adapter;

        public ViewHolderFactory(BaseAdapter adapter, View convertView) {
            this.adapter = adapter;
            this.convertView = convertView;
            views = new SparseArray<>();
        }

        public <T extends View> T findViewById(int viewId) {
            return findViewById(viewId, null);
        }

        /**
         * On the first lookup of an id, the row is searched, the result is cached and
         * initViewListener runs once; later lookups return the cached view and skip the listener.
         * A missing view caches null, and views.get returns null for it, so the search and the
         * listener run again on every later call.
         */
        public <T extends View> T findViewById(int viewId, InitViewListener initViewListener) {
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
                if (initViewListener != null) {
                    initViewListener.firstInitView(view);
                }
            }
            return (T) view;
        }

        public BaseAdapter getAdapter() {
            return adapter;
        }

        public Context getContext() {
            if (convertView != null) return convertView.getContext();
            return null;
        }

        public View getConvertView() {
            return convertView;
        }


    }

    public interface InitViewListener {
        void firstInitView(View view);
    }


}
