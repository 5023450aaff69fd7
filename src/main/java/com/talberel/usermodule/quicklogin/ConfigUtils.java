/*
 * Builds the ShanYan one-key login authorization page configuration and keeps a shared static
 * privacy confirmation view. getAConfig loads drawables and creates three custom views. It then
 * sizes most vertical offsets as fractions of the screen height in dp. Its click handlers route
 * through ARouter to the password or phone login pages. privacyAlertView is handed to the builder
 * as it stands when getAConfig runs, and setPrivacyLayoutVisible later shows that same view if one
 * is set.
 */
package com.talberel.usermodule.quicklogin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.talberel.common.net.AppUrl;
import com.talberel.usermodule.R;

public class ConfigUtils {
    /**
     * Shared across calls. If nothing has assigned it, null goes to the builder unchanged, and
     * setPrivacyLayoutVisible does nothing.
     */
    public static RelativeLayout privacyAlertView;

    /**
     * 设置授权页样式
     */
    public static ShanYanUIConfig getAConfig(Context context, Activity activity, boolean navigateToLogin) {
        Drawable drawableChecked = context.getResources().getDrawable(R.drawable.login_btn_checkbox_small_seleted);//在drawable目录下放置checkbox选中时图片
        Drawable drawableUnchecked = context.getResources().getDrawable(R.drawable.login_btn_checkbox_small);//在drawable目录下放置checkbox未选中时图片
        Drawable imgDrawable = context.getResources().getDrawable(R.drawable.user_module_bg_commit_button);//一键登录按钮图片
        Drawable logoImgDrawable = context.getResources().getDrawable(R.drawable.login_img_logo);//logo图标
        // This height is in dp, not pixels, and the offsets below are fractions of it. A 780 dp
        // screen puts the number field at 234, the slogan at 273, the login button at 312 and the
        // privacy text at 741.
        int  mScreenHeight = AbScreenUtils.getScreenHeight(context, true);
        Log.d("ConfigUtils","mScreenHeight: " + mScreenHeight);
        //============================自定义控件================================
        ImageView customImg = new ImageView(context);
        customImg.setImageDrawable(context.getDrawable(R.drawable.common_nav_cancel_black));
        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left margin is 70 raw pixels, while the top margin is 45 dp converted to pixels.
        // This places the close icon at the top left.
        imgLayoutParams.setMargins(70,AbScreenUtils.dp2px(context,45), 0, 0);
        imgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        customImg.setLayoutParams(imgLayoutParams);

        TextView customPwdLoginTV = new TextView(context);
        customPwdLoginTV.setText("密码登录");
        customPwdLoginTV.setTextColor(Color.parseColor("#333333"));
        customPwdLoginTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        RelativeLayout.LayoutParams pwdTVLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Mirrors the close icon: 45 dp from the top and 15 dp from the right edge.
        pwdTVLayoutParams.setMargins(0, AbScreenUtils.dp2px(context,45), AbScreenUtils.dp2px(context,15), 0);
        pwdTVLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        customPwdLoginTV.setLayoutParams(pwdTVLayoutParams);

        TextView otherLoginType = new TextView(context);
        otherLoginType.setText("切换其他账号");
        otherLoginType.setTextColor(Color.parseColor("#666666"));
        otherLoginType.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        // The top margin set below is 48% of the screen height in dp, converted back to pixels.
        // For example, 780 dp gives 374.4 dp, which at density 3.0 becomes 1123 px, just below the
        // login button at 40%.
        RelativeLayout.LayoutParams customLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //按屏幕高度(dp)的比例设置上边距
        customLayoutParams.setMargins(0, AbScreenUtils.dp2px(context,mScreenHeight * 0.48f), 0, 0);
        customLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        otherLoginType.setLayoutParams(customLayoutParams);

        //============================自定义控件================================

        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                //自定义隐私确认弹窗
                .addCustomPrivacyAlertView(privacyAlertView)
                //隐藏标题栏
                .setAuthNavHidden(true)
                //添加自定义view
                .addCustomView(customImg,true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                    }
                })
                .addCustomView(customPwdLoginTV,true, false, new ShanYanCustomInterface() {
                    // Navigates to the password login page only when navigateToLogin is true;
                    // otherwise tapping this label does nothing.
                    @Override
                    public void onClick(Context context, View view) {
                        //跳转到密码登录页
                        if(navigateToLogin){
                            ARouter.getInstance().build("/userModule/LoginActivity").navigation();
                            // Finishes the current activity only when its simple class name
                            // contains neither MainActivity nor LoginActivity. A name such as
                            // PhoneLoginActivity contains LoginActivity, so that activity stays
                            // open.
                            if (!(activity.getClass().getSimpleName().contains("MainActivity")) &&
                                    !(activity.getClass().getSimpleName().contains("LoginActivity"))) {
                                activity.finish();
                            }
                        }
                    }
                })
                //logo图片
                .setLogoOffsetY(140)
                .setLogoWidth(150)
                .setLogoHeight(35)
                .setLogoImgPath(logoImgDrawable)
                //手机号
                .setNumFieldOffsetY((int) (mScreenHeight * 0.3))
                .setNumberSize(25)
                .setNumberColor(Color.parseColor("#333333"))
                .setNumberBold(true)
                //标语
                .setSloganOffsetY((int) (mScreenHeight * 0.35))
                .setSloganTextSize(13)
                .setSloganTextColor(Color.parseColor("#808080"))
                //切换登录方式
                .addCustomView(otherLoginType,false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        //跳转到手机号登录页
                        Bundle bundle = new Bundle();
                        // Passes activity to navigation so the phone login page is started from
                        // it. The bundle is empty and carries no extras.
                        ARouter.getInstance().build("/userModule/PhoneLoginActivity")
                                .with(bundle).navigation(activity);
                    }
                })
                .setAuthBGImgPath(context.getDrawable(R.drawable.login_one_key_bg))
                .setFitsSystemWindows(false)
                .setVirtualKeyTransparent(true)
                //一键登录按钮
                .setLogBtnText("一键登录注册")
                .setLogBtnOffsetY((int) (mScreenHeight * 0.4))
                .setLogBtnImgPath(imgDrawable)
                .setPrivacyCustomToastText("请阅读并勾选示例应用服务协议和隐私政策")

                //勾选框按钮
                .setCheckedImgPath(drawableChecked) //设置复选框选中时图片
                .setUncheckedImgPath(drawableUnchecked)//设置复选框未选中时图片
                .setCheckBoxWH(15, 15)//设置复选框宽高dp
                .setcheckBoxOffsetXY(0, 5)//设置复选框偏移量

                //隐私协议
                .setPrivacyOffsetY((int) (mScreenHeight * 0.95))
                .setPrivacyTextSize(12)
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#F18D00"))
                .setAppPrivacyOne("示例应用《隐私政策》", AppUrl.Companion.getPOLICY_URL() + "zh.html")
                .setAppPrivacyTwo("《服务协议》", AppUrl.Companion.getSERVICE_URL() + "zh.html")
                .setPrivacyState(false)//默认不勾选
                .setPrivacyText("我已阅读并同意", "及", "及", "", "")
                .setPrivacySmhHidden(true)
                .build();

        // Every call creates fresh drawables, views and a new config, and nothing is cached here.
        // The privacy checkbox starts unchecked, and both agreement links append zh.html to their
        // base URLs.
        return uiConfig;
    }


    /**
     * Uses whatever view the static field holds at call time, which is the view passed to any
     * config built after it was last assigned.
     */
    public static void setPrivacyLayoutVisible() {
        if (privacyAlertView != null) {
            privacyAlertView.setVisibility(View.VISIBLE);
        }
    }
}
