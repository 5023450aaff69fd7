/*
 * Shows a bottom-anchored list dialog whose settings all come from a Builder, which `show()` hands
 * to a new fragment through the `builder` field. `bindView` looks up the views and wires the
 * cancel button. `afterViewBind` then uses those views to fill in the title and content. It builds
 * a `ListAdapter` from `contentList` when one is given, sizes the list, and registers item clicks.
 * `onCreate` sets the theme, `onActivityCreated` places the window at the bottom at screen width,
 * and `onStart` dims what lies behind it. Item taps go to the builder's listener, which decides
 * whether the dialog closes.
 */
package com.lc.base.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.lc.btl.lf.view.IDialog;
import com.lc.lib.ui.UILog;
import com.lc.lib.ui.adapter.LfListAdapter;
import com.lc.lib.ui.helper.UIHelper;
import com.lc.lib.ui.html.HtmlHelper;
import com.lc.stl.util.DisplayUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ListBottomDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener {
    /**
     * Used as the fragment tag when `Builder.show()` adds the dialog to the activity's fragment
     * manager.
     */
    public static final String tag = "底部弹出框";
    public ListView listView;
    public TextView titleView;
    public TextView contentView;
    public View topView;
    /**
     * The shared configuration; the dialog reads every setting from it and stores the adapter it
     * builds from `contentList` back into it.
     */
    public Builder builder;

    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    /**
     * 调整标题的上下内边距
     */
    private void adjustTitlePadding() {
        // `getLineCount()` only reflects wrapping after layout, which is why this runs from
        // `titleView.post`. A one-line title gets 24dp top and bottom padding, and a wrapped title
        // 15dp; the sides stay at 55dp.
        if (titleView.getLineCount() <= 1) {
            titleView.setPadding(UIHelper.dp2px(55), UIHelper.dp2px(24), UIHelper.dp2px(55), UIHelper.dp2px(24));
        } else {
            titleView.setPadding(UIHelper.dp2px(55), UIHelper.dp2px(15), UIHelper.dp2px(55), UIHelper.dp2px(15));
        }
    }

    @Override
    public void afterViewBind(View view, Bundle savedInstanceState) {
        // A dialog recreated by the system has no builder, so it closes.
        if (builder == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Applies the builder's flag, which defaults to true, to back-press and outside-touch
        // cancellation.
        setCancelable(builder.cancelable);
        //标题
        if (!TextUtils.isEmpty(builder.title)) {
            topView.setVisibility(View.VISIBLE);
            titleView.setText(HtmlHelper.fromHtml(builder.title));
            // Posted so the padding is chosen after the HTML text has been laid out and the line
            // count is known.
            titleView.post(this::adjustTitlePadding);
        }
        //内容
        if (!TextUtils.isEmpty(builder.content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(HtmlHelper.fromHtml(builder.content));
        }
        // A non-empty `contentList` takes precedence and replaces any adapter supplied through
        // `setListContent`.
        if (!(builder.contentList == null || builder.contentList.isEmpty())) {
            // The selection is used only when it is a valid index. The default of -1, or any
            // out-of-range value, falls to the constructor without a selection, so no row is
            // highlighted.
            if (builder.selectedPosition >= 0 && builder.selectedPosition < builder.contentList.size()) {
                builder.adapter = new ListBottomDialog.ListAdapter(builder.activity, builder.contentList, builder.selectedPosition, builder.itemGravity);
            } else {
                builder.adapter = new ListBottomDialog.ListAdapter(builder.activity, builder.contentList, builder.itemGravity);
            }
        }
        // When neither a `contentList` nor an adapter was set, `builder.adapter` is null and
        // `getData()` throws. The catch logs this and falls back to a wrap-content list.
        try {
            // Above 6 rows the list is capped at five and a half 50dp rows. For example, at
            // density 2 that is 100px × 5.5 = 550px, so the rest scrolls. With 6 or fewer rows the
            // list wraps its content.
            int listViewHeight = builder.adapter.getData().size() > 6 ? (int) (UIHelper.dip2px(getContext(), 50) * 5.5) : WindowManager.LayoutParams.WRAP_CONTENT;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listViewHeight);
            listView.setLayoutParams(params);
        } catch (Exception e) {
            UILog.instance.e(e);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(params);
        }
        //Adapter
        listView.setAdapter(builder.adapter);
        //Item点击事件
        if (builder.itemClickListener != null) {
            listView.setOnItemClickListener(this);
        }
    }

    @Override
    public void bindView(View view) {
        listView = (ListView) view.findViewById(R.id.popup_list_view);
        topView = view.findViewById(R.id.top);
        titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.content);
        //取消函数
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
            if (builder.adapter != null) {
                builder.adapter.onDismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.popup_common_list;
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Bottom gravity plus full screen width make the window sit along the bottom edge,
            // opening and closing with the `PopupBottomAnim` style.
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.PopupBottomAnim;
            params.gravity = Gravity.BOTTOM;
            params.width = DisplayUtil.getWidth(getActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before the dialog is created, so it comes before
        // `super.onCreate`.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.lf_dialog_theme);
        super.onCreate(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //执行单列表点击函数回调
        if (builder.itemClickListener != null) {
            // The listener runs first, then the dialog decides about dismissal. A plain listener
            // always closes the dialog. An `OnItemClickListenerImpl` closes it only when
            // `enable()` returns true, so it can keep the dialog open after a tap.
            builder.itemClickListener.onItemClick(this, parent, position);
            if (builder.itemClickListener instanceof OnItemClickListenerImpl) {
                if (((OnItemClickListenerImpl) builder.itemClickListener).enable()) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog there is no window to dim.
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Darkens the content behind the dialog to 70%.
            params.dimAmount = 0.7f;
            window.setAttributes((android.view.WindowManager.LayoutParams) params);
        }
    }

    /**
     * Collects settings before the dialog exists. The same instance is kept by the dialog
     * afterward, so it must stay valid for the dialog's lifetime.
     */
    public static class Builder {
        public String title;
        public String content;
        public ListAdapter adapter;
        public List<String> contentList;
        /**
         * -1 means no row is preselected.
         */
        public int selectedPosition = -1;
        public int itemGravity = Gravity.CENTER;
        public OnItemClickListener itemClickListener;
        public OnCancelListener cancelListener;
        public boolean cancelable = true;

        public FragmentActivity activity;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentList(List<String> contentList) {
            this.contentList = contentList;
            return this;
        }

        public Builder setItemGravity(int itemGravity) {
            this.itemGravity = itemGravity;
            return this;
        }

        /**
         * The adapter given here is used only when no non-empty `contentList` is set.
         */
        public Builder setListContent(ListAdapter adapter, OnItemClickListener itemClickListener) {
            this.adapter = adapter;
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ListBottomDialog show() {
            ListBottomDialog dialog = new ListBottomDialog();
            dialog.builder = this;
            // The inner listener forwards cancellation only when one was set, so `cancelListener`
            // may stay null.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (cancelListener != null) {
                        cancelListener.onCancel(dialog);
                    }
                }
            });
            // `tag` names the fragment in the activity's support fragment manager.
            dialog.show(activity.getSupportFragmentManager(), tag);
            return dialog;
        }
    }

    /**
     * Renders each string as HTML in the common item layout. It marks the selected row and can
     * apply per-row colors from `colorList`.
     */
    public static class ListAdapter extends LfListAdapter<String> {
        // 记录单选的条目
        public int selectedPosition = -1;
        public int gravity;
        public String[][] colorList;

        public ListAdapter(Context context, String[] contentList, int itemGravity) {
            super(context, R.layout.popup_list_common_item);
            setData(contentList);
            gravity = itemGravity;
        }

        public ListAdapter(Context context, String[] contentList, String[][] colorList, int itemGravity) {
            super(context, R.layout.popup_list_common_item);
            setData(contentList);
            gravity = itemGravity;
            this.colorList = colorList;
        }

        public ListAdapter(Context context, List<String> contentList, int selectedPosition, int itemGravity) {
            super(context, R.layout.popup_list_common_item);
            setData(contentList);
            gravity = itemGravity;
            this.selectedPosition = selectedPosition;
        }

        public ListAdapter(Context context, List<String> contentList, int itemGravity) {
            super(context, R.layout.popup_list_common_item);
            setData(contentList);
            gravity = itemGravity;
        }

        /**
         * An empty hook, called when the dialog's cancel button is pressed; subclasses may
         * override it.
         */
        public void onDismiss() {

        }

        @Override
        public void renderView(ViewHolderFactory obj, int position) {
            TextView textView = (TextView) obj.findViewById(R.id.text);
            ImageView imageView = (ImageView) obj.findViewById(R.id.img);
            textView.setGravity(gravity);

            String content = getItem(position);
            int selectedPosition = this.selectedPosition;
            // The selected row shows the image and uses `color2`; every other row hides it and
            // uses `color5`. Both branches set both properties because item views are reused.
            if (selectedPosition == position) {
                imageView.setVisibility(View.VISIBLE);
                textView.setTextColor(UIHelper.getColor(R.color.color2));
            } else {
                imageView.setVisibility(View.GONE);
                textView.setTextColor(UIHelper.getColor(R.color.color5));
            }

            textView.setText(HtmlHelper.fromHtml(content));
            try {
                // `colorList[position]` holds the background at index 0 and the text color at
                // index 1, and these override the selection color. Rows past the array keep their
                // defaults; for example, 3 entries color rows 0 to 2 only.
                if (colorList != null && (colorList.length - 1) >= position) {
                    ((View) obj.getConvertView()).setBackgroundColor(UIHelper.getColor(colorList[position][0]));
                    textView.setTextColor(UIHelper.getColor(colorList[position][1]));
                }
            } catch (Exception e) {
                // An inner array with fewer than 2 entries throws here. The error is logged, and
                // the background may already have been applied.
                UILog.instance.e(this.getClass().getSimpleName() + "数组长度异常!");
            }
        }
    }

    public interface OnCancelListener {
        void onCancel(DialogInterface dialog);
    }

    public interface OnItemClickListener {
        void onItemClick(IDialog dialog, AdapterView<?> parent, int position);
    }

    /**
     * `enable()` is asked after each tap; returning false keeps the dialog open.
     */
    public static abstract class OnItemClickListenerImpl implements OnItemClickListener {

        public abstract boolean enable();
    }
}
