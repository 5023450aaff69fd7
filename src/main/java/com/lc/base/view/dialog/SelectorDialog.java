/*
 * Shows a bottom selection dialog over a list of maps, labeling each row with the value of its
 * map's first entry. `show()` stores the Builder on a new fragment. `afterViewBind` sizes the
 * list, builds a `PopupCommonListAdapter` with the preselected row found by `findSelectedIndex`,
 * and sets up the title and cancel button. A tap marks the row, reports the position to the
 * builder's callback, and dismisses the dialog. It uses the same layout, theme and bottom
 * placement as `ListBottomDialog`.
 */
package com.lc.base.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lc.base.BaseDialogFragment;
import com.lc.base.R;
import com.lc.lib.ui.helper.UIHelper;
import com.lc.stl.util.DisplayUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectorDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener {
    public static final String tag = "通用选择器弹框";
    public ListView listView;
    public TextView titleView;
    public View topView;
    public PopupCommonListAdapter adapter;
    public Builder builder;

    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    /**
     * Returns the first entry in the map's iteration order, or null for an empty map. Items are
     * expected to hold one entry, since `HashMap` order across several entries is unspecified.
     */
    public static Map.Entry<String, String> getEntry(Map<String, String> obj) {
        Iterator<Map.Entry<String, String>> entryIterator = obj.entrySet().iterator();
        if (entryIterator.hasNext()) {
            return entryIterator.next();
        }
        return null;
    }

    @Override
    public void afterViewBind(View view, Bundle savedInstanceState) {
        // A dialog recreated by the system has no builder, so it closes.
        if (builder == null) {
            dismissAllowingStateLoss();
            return;
        }
        //Content
        int listViewHeight = builder.items.size() > 6 ? (int) (UIHelper.dip2px(getContext(), 50) * 5.5) : WindowManager.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listViewHeight);
        listView.setLayoutParams(params);
        adapter = new PopupCommonListAdapter(getActivity(), builder.items, findSelectedIndex(builder.selectedValue), builder.gravity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        //Title
        if (TextUtils.isEmpty(builder.title)) {
            topView.setVisibility(View.GONE);
        } else {
            topView.setVisibility(View.VISIBLE);
            titleView.setText(builder.title);
        }

        //取消函数
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Matches on key sets only, ignoring values, and returns the first match, or -1 when none
     * matches or `selectedValue` is null. For example, with items `[{"1":"A"},{"2":"B"}]` and
     * `selectedValue` `{"2":"x"}`, the result is 1.
     */
    public final int findSelectedIndex(HashMap<String, String> selectedValue) {
        if (selectedValue == null) {
            return -1;
        }
        int result = -1;
        for (int i = 0; i < builder.items.size(); i++) {
            if (selectedValue.keySet().equals(builder.items.get(i).keySet())) {
                result = i;
                break;
            }
        }
        return result;
    }

    @Override
    public void bindView(View view) {
        listView = (ListView) view.findViewById(R.id.popup_list_view);
        topView = view.findViewById(R.id.top);
        titleView = (TextView) view.findViewById(R.id.title);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.popup_common_list;
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取Dialog对应的window，若不为null，则获取该window所设置的LayoutParams
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;

        if (null != params) {
            // Bottom gravity and screen width anchor the dialog along the bottom edge with the
            // `PopupBottomAnim` style.
            params.windowAnimations = R.style.PopupBottomAnim;
            params.gravity = Gravity.BOTTOM;
            params.width = DisplayUtil.getWidth(getActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before the dialog is created, so it precedes `super.onCreate`.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.lf_dialog_theme);
        super.onCreate(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 记录单选的条目
        adapter.setSelectItem(position);
        // 刷新ListView
        adapter.notifyDataSetInvalidated();
        // The callback is invoked without a null check, so `setCallBack` must be called before the
        // dialog is shown.
        builder.callBack.onClick(position);
        dismiss();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public interface CommonCallBack {
        void onClick(int position);
    }

    public static class Builder {
        public String title;
        public int gravity = Gravity.CENTER;
        public CommonCallBack callBack;
        public HashMap<String, String> selectedValue;
        public List<HashMap<String, String>> items;

        public FragmentActivity activity;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setCallBack(CommonCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setValue(List<HashMap<String, String>> items, HashMap<String, String> value) {
            this.items = items;
            this.selectedValue = value;
            return this;
        }

        public SelectorDialog show() {
            SelectorDialog dialog = new SelectorDialog();
            // The builder is attached before `show()` so `afterViewBind` can read it.
            dialog.builder = this;
            dialog.show(activity.getSupportFragmentManager(), tag);
            dialog.setCancelable(true);
            return dialog;
        }
    }

    /**
     * Displays each map's first-entry value as a row and highlights the row at `selectedPosition`.
     */
    public static class PopupCommonListAdapter extends BaseAdapter {
        public List<HashMap<String, String>> items;
        public Context context;
        public int gravity;
        // 记录单选的条目
        public int selectedPosition = -1;

        public PopupCommonListAdapter(Context context, List<HashMap<String, String>> items, int selectedPosition, int gravity) {
            this.items = items;
            this.context = context;
            this.selectedPosition = selectedPosition;
            this.gravity = gravity;
        }

        @Override
        public int getCount() {
            // A null item list shows as empty instead of failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Map.Entry<String, String> getItem(int position) {
            return getEntry(items.get(position));
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder;
            // Inflates a row only when there is no view to recycle, and caches its child views in
            // a holder kept in the view's tag.
            if (convertView == null) {
                holder = new ViewHolder2();
                convertView = LayoutInflater.from(context).inflate(R.layout.popup_list_common_item, parent, false);
                holder.textView = (TextView) convertView.findViewById(R.id.text);
                holder.imageView = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            holder.textView.setGravity(gravity);
            //判断当前条目是否是选中条目
            if (position == selectedPosition) {
                holder.textView.setTextColor(UIHelper.getColor(R.color.color2));
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setTextColor(UIHelper.getColor(R.color.color5));
                holder.imageView.setVisibility(View.GONE);
            }
            holder.textView.setText(getItem(position).getValue());
            return convertView;
        }

        /**
         * Only records the index; the caller must refresh the list, as `onItemClick` does with
         * `notifyDataSetInvalidated`.
         */
        public void setSelectItem(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public class ViewHolder2 {
            public TextView textView;
            public ImageView imageView;
        }

    }
}
