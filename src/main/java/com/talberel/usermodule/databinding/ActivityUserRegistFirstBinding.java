/*
 * Declares the abstract binding for the first registration layout, which exposes thirteen views as
 * final fields. These include two MaterialEditText inputs, a CheckBox, a Button, an ImageView, a
 * plain View, three text and title widgets, a CommonEditView and a CommonBtnView. The fields are
 * set once in the constructor. Callers get an instance from inflate or bind, which fill in the
 * default component when none is given and pass R.layout.activity_user_regist_first to
 * ViewDataBinding, which creates the concrete subclass.
 */
package com.talberel.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.common.widget.CommonEditView;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.usermodule.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class ActivityUserRegistFirstBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkedAgrement;

    @NonNull
    public final Button codeBtn;

    @NonNull
    public final CommonBtnView commonRegisterBtn;

    /**
     * One of two MaterialEditText fields; the subclass must not swap it with etPassword.
     */
    @NonNull
    public final MaterialEditText etItemCode;

    @NonNull
    public final MaterialEditText etPassword;

    @NonNull
    public final ImageView ivVisible;

    /**
     * Typed as plain View, so callers can only use View methods on it.
     */
    @NonNull
    public final View line;

    @NonNull
    public final RelativeLayout protocolLayout;

    @NonNull
    public final LinearLayout registerTitle;

    @NonNull
    public final CommonTitleView registerTitleForBack;

    @NonNull
    public final CommonEditView registerUserPhone;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvItemCode;

    /**
     * The subclass casts its bindings array in this exact order. Swapping two arguments of the
     * same type, such as the two MaterialEditText or the two TextView, would still compile but
     * would wire the wrong views.
     */
    public ActivityUserRegistFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox checkedAgrement, Button codeBtn, CommonBtnView commonRegisterBtn,
        MaterialEditText etItemCode, MaterialEditText etPassword, ImageView ivVisible, View line,
        RelativeLayout protocolLayout, LinearLayout registerTitle,
        CommonTitleView registerTitleForBack, CommonEditView registerUserPhone,
        TextView tvAgreement, TextView tvItemCode) {
        // The superclass stores the component, the root and the count of observable fields before
        // the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedAgrement = checkedAgrement;
        this.codeBtn = codeBtn;
        this.commonRegisterBtn = commonRegisterBtn;
        this.etItemCode = etItemCode;
        this.etPassword = etPassword;
        this.ivVisible = ivVisible;
        this.line = line;
        this.protocolLayout = protocolLayout;
        this.registerTitle = registerTitle;
        this.registerTitleForBack = registerTitleForBack;
        this.registerUserPhone = registerUserPhone;
        this.tvAgreement = tvAgreement;
        this.tvItemCode = tvItemCode;
    }

    @NonNull
    public static ActivityUserRegistFirstBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, through the component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserRegistFirstBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the component overload but with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserRegistFirstBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<ActivityUserRegistFirstBinding>inflateInternal(inflater, R.layout.activity_user_regist_first, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUserRegistFirstBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityUserRegistFirstBinding>inflateInternal(inflater, R.layout.activity_user_regist_first, null, false, component);
    }

    public static ActivityUserRegistFirstBinding bind(@NonNull View view) {
        // For views already inflated from activity_user_regist_first; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserRegistFirstBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id selects the binding built for view, and the result is cast to this type.
        return (ActivityUserRegistFirstBinding)bind(component, view, R.layout.activity_user_regist_first);
    }
}
