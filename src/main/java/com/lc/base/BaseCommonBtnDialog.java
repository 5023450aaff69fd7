/*
 * Base for dialogs with a title, content and one or two buttons taken from btns, which defaults to
 * cancel plus confirm when left null. bindView looks up four ViewStubs, and afterViewBind inflates
 * one of them: single or pair, horizontal or vertical by text length. A click closes the dialog
 * only when both the button's onBtnClick and the matching per-position hook return true.
 * cancelOrDismiss then cancels for a CancelDialogBtn and dismisses otherwise. A button array of
 * any other length inflates no stub and shows no buttons.
 */
package com.lc.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.lc.btl.lf.view.IDialog;
import com.lc.lib.ui.html.HtmlHelper;
import com.lc.lib.ui.widget.GDButton;
import com.lc.stl.helper.ContextHelper;
import com.lc.stl.util.lang.Strings;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * <p>带有标题、内容、按钮的Dialog，按钮最多2个</p>
 * <p>如果不指定按钮，默认是：取消、确定两个按钮</p>
 */

public abstract class BaseCommonBtnDialog extends BaseDialog {

    /**
     * Stub for two side-by-side buttons; it and the other three stubs are set in bindView and read
     * by afterViewBind.
     */
    public ViewStub twoBtnViewStub;

    public ViewStub singleBtnViewStub;

    public ViewStub singleBtnViewStubVertical;

    public ViewStub twoBtnViewStubVertical;

    /**
     * Set this before afterViewBind runs; only lengths 1 and 2 are laid out.
     */
    public DialogBtn[] btns;

    public BaseCommonBtnDialog(@NonNull Context context) {
        super(context, R.style.lf_dialog_theme);
    }


    public BaseCommonBtnDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builds a new array of new button objects on each call, so the defaults are never shared
     * between dialogs.
     */
    public final DialogBtn[] getDefaultBtns() {
        return new DialogBtn[]{new CancelDialogBtn(), new ConfirmDialogBtn()};
    }

    @Override
    @CallSuper
    public void afterViewBind(View view, Bundle savedInstanceState) {
        super.afterViewBind(view, savedInstanceState);
        if (btns == null) {
            this.btns = getDefaultBtns();
        }
        // A ViewStub can be inflated only once, so this layout step must run once per bound view.
        if (btns.length == 1) {
            final DialogBtn btn = btns[0];
            Button btnView;
            // A label measuring over 13 by Strings.calculateLength takes the vertical layout: a
            // length of 14 goes vertical, while 13 stays horizontal.
            if (Strings.calculateLength(btn.getBtnText()) > 13) {
                btnView = (GDButton) singleBtnViewStubVertical
                        .inflate()
                        .findViewById(R.id.dialog_btn);
            } else {
                btnView = (GDButton) singleBtnViewStub
                        .inflate()
                        .findViewById(R.id.dialog_btn);
            }
            btnView.setText(HtmlHelper.fromHtml(btn.getBtnText()));
            btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The && short-circuits, so when onBtnClick returns false the dialog stays
                    // open and singleBtnOnClick is not called; the click is tracked either way.
                    if (btn.onBtnClick(BaseCommonBtnDialog.this) && singleBtnOnClick(v)) {
                        cancelOrDismiss(btn);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else if (btns.length == 2) {
            final DialogBtn btnLeft = btns[0];
            final DialogBtn btnRight = btns[1];
            View view1;
            // If either label is long, both buttons move to the vertical layout together.
            if (Strings.calculateLength(btnLeft.getBtnText()) > 13 || Strings.calculateLength(btnRight.getBtnText()) > 13) {
                view1 = twoBtnViewStubVertical
                        .inflate();
            } else {
                view1 = twoBtnViewStub
                        .inflate();
            }
            // Both two-button layouts must contain dialog_btn_left and dialog_btn_right, or these
            // lookups come back null.
            final Button btnViewLeft = (GDButton) view1.findViewById(R.id.dialog_btn_left);

            btnViewLeft.setText(HtmlHelper.fromHtml(btnLeft.getBtnText()));
            btnViewLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (btnLeft.onBtnClick(BaseCommonBtnDialog.this) && leftBtnOnClick(v)) {
                        cancelOrDismiss(btnLeft);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            Button btnViewRight = (GDButton) view1.findViewById(R.id.dialog_btn_right);
            btnViewRight.setText(HtmlHelper.fromHtml(btnRight.getBtnText()));
            btnViewRight.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (btnRight.onBtnClick(BaseCommonBtnDialog.this) && rightBtnOnClick(v)) {
                        cancelOrDismiss(btnRight);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * These hooks run only after the button's own onBtnClick returned true; override one to return
     * false to keep the dialog open for that position.
     */
    public boolean leftBtnOnClick(View leftBtnView) {
        return true;
    }

    public boolean rightBtnOnClick(View rightBtnView) {
        return true;
    }

    public boolean singleBtnOnClick(View singleBtnView) {
        return true;
    }

    /**
     * Subclasses of CancelDialogBtn also take the cancel path. The platform's Dialog.cancel also
     * dismisses, so both paths reach BaseDialog.dismiss and its BuriedHelper call.
     */
    public void cancelOrDismiss(DialogBtn btn) {
        if (btn instanceof CancelDialogBtn) {
            cancel();
        } else {
            dismiss();
        }
    }

    public interface OnItemClickListener {
        /**
         * @param dialog   当前弹框
         * @param parent   当前点击的列表
         * @param position 当前点击的position
         */
        boolean onItemClick(IDialog dialog, AdapterView<?> parent, int position);
    }


    public interface OnCancelListener {
        void onCancel(DialogInterface dialog);
    }


    public interface DialogBtn {
        /**
         * @return 按钮上显示的文案
         */
        String getBtnText();

        /**
         * @param dialog 按钮场景弹窗
         * @return 点击事件触发后, true:消失dialog, false:不消失dialog
         */
        boolean onBtnClick(IDialog dialog);

        boolean needTrack();
    }

    /**
     * Plain button that always lets the dialog close and reports needTrack as false; its text is
     * fixed when it is built.
     */
    public static class CustomerDialogBtn implements DialogBtn {

        public String btnText;

        /**
         * Resolves the string resource once, at construction.
         */
        public CustomerDialogBtn(@StringRes int strId) {
            this.btnText = ContextHelper.getString(strId);
        }

        /**
         * Stores the given text directly as the label.
         */
        public CustomerDialogBtn(String strId) {
            this.btnText = strId;
        }

        @Override
        public final String getBtnText() {
            return btnText;
        }

        @Override
        public boolean onBtnClick(IDialog dialog) {
            return true;
        }

        @Override
        public boolean needTrack() {
            return false;
        }
    }

    /**
     * Its type, not its label, is what makes cancelOrDismiss call cancel.
     */
    public static class CancelDialogBtn extends CustomerDialogBtn {

        public CancelDialogBtn() {
            super(R.string.common_cancel);
        }

        @Override
        public boolean onBtnClick(IDialog dialog) {
            return true;
        }
    }

    public static class ConfirmDialogBtn extends CustomerDialogBtn {

        public ConfirmDialogBtn() {
            super(R.string.common_confirm);
        }

        @Override
        public boolean onBtnClick(IDialog dialog) {
            return true;
        }
    }

    @Override
    @CallSuper
    public void bindView(View rootView) {
        super.bindView(rootView);
        // afterViewBind relies on these four fields, so the dialog layout must declare every stub
        // id it can reach.
        singleBtnViewStub = (ViewStub) rootView.findViewById(R.id.singleBtnViewStub);
        singleBtnViewStubVertical = (ViewStub) rootView.findViewById(R.id.singleBtnVerticalViewStub);
        twoBtnViewStub = (ViewStub) rootView.findViewById(R.id.twoBtnViewStub);
        twoBtnViewStubVertical = (ViewStub) rootView.findViewById(R.id.twoBtnVerticalViewStub);
    }
}
