/*
 * Builds and shows a configurable modal dialog from a chained Builder that holds every option as a
 * public field. Builder.show creates the dialog, attaches itself as `builder`, wraps the cancel
 * listener and then shows it, so the builder is always set before the views are bound. bindView
 * caches the views, and afterViewBind fills in the title, checkbox, image and one kind of body: a
 * list, plain or HTML text, or a span from IContentSpan. For a text body, a posted step runs after
 * layout and caps the text view's height so the whole dialog fits within a ratio of the usable
 * screen height.
 */
package com.lc.base.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.base.BaseCommonBtnDialog;
import com.lc.base.R;
import com.lc.base.helper.StatusBarHelper;
import com.lc.base.view.dialog.entity.CheckboxBean;
import com.lc.btl.image.impl.util.LCImageUtil;
import com.lc.btl.image.impl.util.LcImageConfigDsl;
import com.lc.lib.ui.helper.UIHelper;
import com.lc.lib.ui.html.HtmlHelper;
import com.lc.lib.ui.widget.MultiLineCenterTextView;
import com.lc.stl.helper.ContextHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 专用的弹窗构建配置
 */
@Deprecated
public class CommonDialog extends BaseCommonBtnDialog implements AdapterView.OnItemClickListener {
    public final static String tag = "common_dialog";

    public MultiLineCenterTextView titleView;
    public LinearLayout buttonsLayout;
    public ViewStub textContentStub;
    public ViewStub listContentStub;

    //选择
    public LinearLayout checkLayout;
    public ImageView checkImage;
    public TextView checkText;
    public ImageView imageView;
    public LinearLayout dialogLayout;
    public ImageView dismissImage;

    /**
     * Reads the selected state of checkImage, which stands for the checkbox value; checkImage is
     * only assigned in bindView, so calling this earlier throws a NullPointerException.
     */
    public boolean isCheckboxSelected() {
        return checkImage.isSelected();
    }


    /**
     * Supplies the body text from the dialog itself; it is used only when no list adapter is set
     * and `content` is null or empty, for example with the default empty content.
     */
    public interface IContentSpan {
        CharSequence getContentSpan(CommonDialog dialog);
    }

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * 构建参数
     */
    public Builder builder;

    @Override
    public int getRootLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void bindView(View contentView) {
        super.bindView(contentView);
        // Passes the builder's buttons to the inherited btns field, so the builder must already be
        // attached at this point.
        btns = builder.buttons;
        titleView = (MultiLineCenterTextView) contentView.findViewById(R.id.dialog_title);
        buttonsLayout = (LinearLayout) contentView.findViewById(R.id.dialog_btns);
        textContentStub = (ViewStub) contentView.findViewById(R.id.textContent);
        listContentStub = (ViewStub) contentView.findViewById(R.id.listViewContent);
        checkLayout = (LinearLayout) contentView.findViewById(R.id.ll_check);
        checkImage = (ImageView) contentView.findViewById(R.id.iv_check);
        checkText = (TextView) contentView.findViewById(R.id.tv_check);
        imageView = (ImageView) contentView.findViewById(R.id.iv_image);
        dialogLayout = (LinearLayout) contentView.findViewById(R.id.ll_dialog);
        dismissImage = contentView.findViewById(R.id.iv_dismiss);
        // A view keeps only one click listener, so afterViewBind replaces this one with
        // onCheckClick when a checkbox bean is set.
        checkImage.setOnClickListener(v -> onCheckboxClick(v));
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        super.afterViewBind(rootView, savedInstanceState);
        // Posted to run on a later UI message: it uses 45dp top padding and shows the close icon
        // when cancelBtn is set, and 25dp with the icon hidden otherwise.
        dialogLayout.post(new Runnable() {
            @Override
            public void run() {
                if (builder.cancelBtn) {
                    dialogLayout.setPadding(dipToPx(0), dipToPx(45), dipToPx(0), dipToPx(0));
                    dismissImage.setVisibility(View.VISIBLE);
                    dismissImage.setOnClickListener(v -> {
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else {
                    dialogLayout.setPadding(dipToPx(0), dipToPx(25), dipToPx(0), dipToPx(0));
                    dismissImage.setVisibility(View.GONE);
                }
            }
        });

        //标题
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setText(builder.title);
            titleView.setMultiGravity(Gravity.CENTER);
        } else {
            titleView.setVisibility(View.GONE);
        }
        //选择框
        if (builder.checkboxBean != null) {
            checkLayout.setVisibility(View.VISIBLE);
            checkImage.setSelected(builder.checkboxBean.isChecked());
            checkText.setText(builder.checkboxBean.getCheckContent());
            checkImage.setOnClickListener(v -> onCheckClick(v));
        } else {
            checkLayout.setVisibility(View.GONE);
        }

        // Only null hides the image, so an empty URL still shows the view and passes the empty
        // string to the loader.
        if (builder.imageUrl != null) {
            imageView.setVisibility(View.VISIBLE);
            LCImageUtil.load(builder.imageUrl, builder.imageConfig, imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        //自定义内容
        if (null != builder.listAdapter) {
            // The list body takes priority over any text; item clicks are routed to onItemClick
            // only when a listener was given, and without one the list cannot be clicked.
            View listContentView = listContentStub.inflate();
            ListView listView = (ListView) listContentView.findViewById(R.id.listView);
            listView.setAdapter(builder.listAdapter);
            if (null != builder.itemClickListener) {
                listView.setOnItemClickListener(this);
            }
        } else if (null != builder.content && (null == builder.contentSpan || builder.content.length() > 0)) {
            // Taken when content is non-null and either no span provider is set or content has
            // text. With the defaults (content "", no span) an empty text view is still inflated;
            // content "" with a span provider falls through to the span branch.
            View textContentView = textContentStub.inflate();
            TextView textView = (TextView) textContentView.findViewById(R.id.textView);
            // Usable height is the screen height minus the navigation bar, status bar and root
            // bottom padding, for example 2400 - 130 - 90 - 0 = 2180px.
            int height = Resources.getSystem().getDisplayMetrics().heightPixels;
            Activity activity = getActivity();
            height -= UIHelper.getNavigationBarHeight(activity);
            height -= StatusBarHelper.getStatusBarHeight(activity);
            height -= rootView.getPaddingBottom();

            // Unboxes the Float ratio, so a null dialogRatio throws here; with 0.8f and 2180px the
            // cap is (int)(0.800000011920929 * 2180) = 1744px.
            int dialogHeight = (int) (builder.dialogRatio * (double) height);

            // Starts with the full usable height; the tighter cap based on dialogHeight is applied
            // after layout.
            textView.setMaxHeight(height);
            textView.setMovementMethod(new ScrollingMovementMethod());
            // This call replaces the scrolling method set just above; LinkMovementMethod extends
            // ScrollingMovementMethod, so links become clickable and the text still scrolls.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明，否则会一直出现高亮

            //可能是带html的
            textView.setText(builder.content instanceof Spanned ? builder.content : HtmlHelper.fromHtml(builder.content.toString()));
            // Deferred until after layout, so that getLineCount and the measured heights reflect
            // the rendered text rather than zero.
            textView.post(() -> applyTextLayout(textView, dialogHeight));
        } else if (null != builder.contentSpan) {
            View textContentView = textContentStub.inflate();
            TextView textView = (TextView) textContentView.findViewById(R.id.textView);
            int height = Resources.getSystem().getDisplayMetrics().heightPixels;
            Activity activity = getActivity();
            height -= UIHelper.getNavigationBarHeight(activity);
            height -= StatusBarHelper.getStatusBarHeight(activity);
            // Same usable-height calculation as the text branch above.
            height -= rootView.getPaddingBottom();

            int dialogHeight = (int) (builder.dialogRatio * (double) height);

            textView.setMaxHeight(height);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明，否则会一直出现高亮
            // Being the later call, this ScrollingMovementMethod replaces the LinkMovementMethod
            // set two lines earlier.
            textView.setMovementMethod(new ScrollingMovementMethod());
            // Passes this dialog so the span provider can build text that refers to the dialog.
            textView.setText(builder.contentSpan.getContentSpan(this));
            textView.post(() -> applyTextLayoutDeferred(textView, dialogHeight));
        }
    }

    /**
     * Text that wraps onto more than one line is aligned to the start with 18dp bottom padding; a
     * single line uses the builder's gravity with 44dp. If the dialog layout is taller than the
     * cap, the text view loses the overflow: for a text height of 1500, a child sum of 1900 and a
     * cap of 1744, the new max height is 1500 - 156 = 1344.
     */
    private void applyTextLayout(TextView textView, int mMaxHeight) {
        if (textView.getLineCount() > 1) {
            textView.setGravity(Gravity.START);
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(),
                    (int) dipToPx(18));
        } else {
            textView.setGravity(builder.gravity);
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(),
                    (int) dipToPx(44));
        }
        if (dialogLayout.getHeight() > mMaxHeight) {
            textView.setMaxHeight(
                    textView.getHeight() - (sumChildHeights(dialogLayout) - mMaxHeight));
        }
    }

    /**
     * Applies the same gravity, padding and overflow cap as applyTextLayout; it is posted from the
     * span branch.
     */
    private void applyTextLayoutDeferred(TextView textView, int mMaxHeight) {
        if (textView.getLineCount() > 1) {
            textView.setGravity(Gravity.START);
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(),
                    (int) dipToPx(18));
        } else {
            textView.setGravity(builder.gravity);
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(),
                    (int) dipToPx(44));
        }
        if (dialogLayout.getHeight() > mMaxHeight) {
            textView.setMaxHeight(
                    textView.getHeight() - (sumChildHeights(dialogLayout) - mMaxHeight));
        }
    }

    /**
     * Uses the system display metrics rather than the activity's, and truncates toward zero; at
     * density 3.0, 45dp becomes 135px.
     */
    public final int dipToPx(int dip) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
        return px;
    }

    /**
     * Dismisses only when the listener returns true; the null check matters because this is an
     * AdapterView callback.
     */
    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (builder.itemClickListener != null) {
            if (builder.itemClickListener.onItemClick(this, parent, position)) {
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    //选择框选中与取消选中
    @SensorsDataInstrumented
    private void onCheckClick(View view) {
        // Flips the selected state on each tap; installed only when a checkbox bean exists.
        checkImage.setSelected(!checkImage.isSelected());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The initial listener from bindView; it toggles only when a bean is set, and when none is set
     * the checkbox row is hidden anyway.
     */
    @SensorsDataInstrumented
    private void onCheckboxClick(View view) {
        if (builder.checkboxBean != null) {
            checkImage.setSelected(!checkImage.isSelected());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Sets the background dim behind the dialog to 30% once the window exists; without a window it
     * returns early.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.3f;
        window.setAttributes(params);
    }

    /**
     * Adds up the current heights of dialogLayout's children; padding and margins are not counted,
     * and before layout every height is 0.
     */
    public final int sumChildHeights(ViewGroup vg) {
        int sum = 0;
        for (int i = 0; i < vg.getChildCount(); ++i) {
            sum += dialogLayout.getChildAt(i).getHeight();
        }
        return sum;
    }

    /**
     * Mutable option holder whose setters return this for chaining; the same builder instance is
     * attached to each dialog it shows.
     */
    public static class Builder {
        public boolean cancelable;
        public BaseCommonBtnDialog.OnCancelListener cancelListener;

        /**
         * 按钮列表
         */
        public DialogBtn[] buttons;

        /**
         * 标题
         */
        public CharSequence title;

        /**
         * 提示内容
         */
        public CharSequence content;

        /**
         * 自定义内容
         */
        public IContentSpan contentSpan;

        /**
         * 列表内容
         */
        public BaseAdapter listAdapter;

        /**
         * 内容控件的点击事件回调
         */
        public BaseCommonBtnDialog.OnItemClickListener itemClickListener;

        /**
         * 是否显示关闭按钮
         */
        public boolean cancelBtn;

        /**
         * Fraction of the usable screen height that the whole dialog may take when it has a text
         * body; it is boxed, so null fails when afterViewBind unboxes it.
         */
        public Float dialogRatio;

        //选择框
        public CheckboxBean checkboxBean;
        //图片url
        public String imageUrl;
        public LcImageConfigDsl imageConfig;
        //居中方式
        public int gravity;
        public Activity activity;

        {
            // Runs before the constructor body: the dialog is cancelable, shows empty text
            // content, uses centered single-line text and shows no close button.
            cancelable = true;
            content = "";
            contentSpan = null;
            dialogRatio = 0.8f;
            gravity = Gravity.CENTER;
            cancelBtn = false;
            imageConfig = LCImageUtil.imageConfig(cfg -> null);
        }

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCheckboxBean(CheckboxBean checkboxBean) {
            this.checkboxBean = checkboxBean;
            return this;
        }

        public Builder setBtns(DialogBtn... buttons) {
            this.buttons = buttons;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Resolves the string at call time, not when the dialog is shown.
         */
        public Builder setTitle(int titleId) {
            title = ContextHelper.getString(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setImageConfig(LcImageConfigDsl config) {
            imageConfig = config;
            return this;
        }

        public Builder setImageUrl(String url) {
            imageUrl = url;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setContentSpan(IContentSpan contentSpan) {
            this.contentSpan = contentSpan;
            return this;
        }

        /**
         * A set adapter makes content and contentSpan unused; a null listener leaves list items
         * without click handling.
         */
        public Builder setListContent(BaseAdapter listAdapter, BaseCommonBtnDialog.OnItemClickListener itemClickListener) {
            this.listAdapter = listAdapter;
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder setOnCancelListener(BaseCommonBtnDialog.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public Builder setDialogRatio(Float dialogRatio) {
            this.dialogRatio = dialogRatio;
            return this;
        }

        public Builder setCancelBtn(boolean cancel) {
            cancelBtn = cancel;
            return this;
        }

        /**
         * Creates a new dialog on each call. The cancel wrapper reads cancelListener only when the
         * dialog is canceled, so it picks up a later change to that field. An exception from show
         * is printed and swallowed, and the dialog is returned even if it was never displayed.
         */
        public CommonDialog show() {
            CommonDialog dialog = new CommonDialog(activity);
            dialog.builder = this;
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (cancelListener != null) {
                        cancelListener.onCancel(dialog);
                    }
                }
            });
            dialog.setCancelable(cancelable);
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dialog;
        }
    }
}
