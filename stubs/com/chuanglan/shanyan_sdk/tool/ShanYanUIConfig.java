// Stand-in for the ShanYan one-click login SDK's auth-page theme (ShanYanUIConfig and its Builder). The
// stand-in has no auth page to draw, so the builder takes the settings ConfigUtils passes and keeps none.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanUIConfig {

    public static class Builder {
        public Builder addCustomPrivacyAlertView(View view) { return this; }
        public Builder setAuthNavHidden(boolean hidden) { return this; }
        public Builder addCustomView(View view, boolean finish, boolean inNavBar, ShanYanCustomInterface listener) { return this; }
        public Builder setLogoOffsetY(int dp) { return this; }
        public Builder setLogoWidth(int dp) { return this; }
        public Builder setLogoHeight(int dp) { return this; }
        public Builder setLogoImgPath(Drawable drawable) { return this; }
        public Builder setNumFieldOffsetY(int dp) { return this; }
        public Builder setNumberSize(int sp) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberBold(boolean bold) { return this; }
        public Builder setSloganOffsetY(int dp) { return this; }
        public Builder setSloganTextSize(int sp) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setAuthBGImgPath(Drawable drawable) { return this; }
        public Builder setFitsSystemWindows(boolean fits) { return this; }
        public Builder setVirtualKeyTransparent(boolean transparent) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnOffsetY(int dp) { return this; }
        public Builder setLogBtnImgPath(Drawable drawable) { return this; }
        public Builder setPrivacyCustomToastText(String text) { return this; }
        public Builder setCheckedImgPath(Drawable drawable) { return this; }
        public Builder setUncheckedImgPath(Drawable drawable) { return this; }
        public Builder setCheckBoxWH(int width, int height) { return this; }
        public Builder setcheckBoxOffsetXY(int x, int y) { return this; }
        public Builder setPrivacyOffsetY(int dp) { return this; }
        public Builder setPrivacyTextSize(int sp) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setPrivacyText(String a, String b, String c, String d, String e) { return this; }
        public Builder setPrivacySmhHidden(boolean hidden) { return this; }

        public ShanYanUIConfig build() { return new ShanYanUIConfig(); }
    }
}
