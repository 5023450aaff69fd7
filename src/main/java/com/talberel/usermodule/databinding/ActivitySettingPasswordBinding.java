/*
 * Declares the abstract binding for the set-password layout, which holds four views as final
 * fields: a CommonBtnView, a MaterialEditText, an ImageView and a CommonTitleView. The static
 * inflate and bind overloads supply the default component when none is given. They pass
 * R.layout.activity_setting_password to ViewDataBinding.inflateInternal or bind, which produce the
 * concrete subclass that finds the views and runs the bindings.
 */
package com.talberel.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.usermodule.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class ActivitySettingPasswordBinding extends ViewDataBinding {

    @NonNull
    public final CommonBtnView commonNextBtn;

    @NonNull
    public final MaterialEditText etPassword;

    @NonNull
    public final ImageView ivVisible;

    @NonNull
    public final CommonTitleView settingPwdTitleForBack;

    /**
     * The subclass passes the views already cast, in this exact parameter order, and the local
     * field count of observable fields it watches.
     */
    public ActivitySettingPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CommonBtnView commonNextBtn, MaterialEditText etPassword, ImageView ivVisible,
        CommonTitleView settingPwdTitleForBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonNextBtn = commonNextBtn;
        this.etPassword = etPassword;
        this.ivVisible = ivVisible;
        this.settingPwdTitleForBack = settingPwdTitleForBack;
    }

    @NonNull
    public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload, which inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Same as the component overload but with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivitySettingPasswordBinding>inflateInternal(inflater, R.layout.activity_setting_password, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingPasswordBinding>inflateInternal(inflater, R.layout.activity_setting_password, null, false, component);
    }

    public static ActivitySettingPasswordBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingPasswordBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for view, and the result is
        // cast to this type.
        return (ActivitySettingPasswordBinding)bind(component, view, R.layout.activity_setting_password);
    }
}
