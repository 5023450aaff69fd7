/*
 * Sets the contract for account services reached through the router: user info as JSON, storing a
 * UserBean, the login flag, the user id and icon, and opening phone login.
 */
package com.talberel.rnmodule;

import android.app.Activity;
import android.os.Bundle;

import com.talberel.common.userbean.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

public interface IAccount extends IBaseProvider {
    JSONObject getUserInfo() throws JSONException;

    void setUserInfo(UserBean userBean);

    void setLogin(boolean lg);

    String getUserIcon();

    long getUserId();

    void goPhoneLoginActivity(Activity context, Bundle bundle, String packageName);
}
