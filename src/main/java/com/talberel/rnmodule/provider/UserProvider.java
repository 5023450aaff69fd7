package com.talberel.rnmodule.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.talberel.common.userbean.UserBean;
import com.talberel.rnmodule.IAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能: 默认实现的用户信息
 */
public class UserProvider implements IAccount {

	public static final String TAG = "UserProvider";

	/**
	 * 由{@link UserBean}中的属性填充的用户信息
	 */
	public JSONObject userInfoJson = new JSONObject();
	public UserBean userBean;

	public static final int DEFAULT_TIMEOUT = 1000 * 10;

	@Override
	public void init(Context context) {

	}

	@Override
	public void setLogin(boolean login) {

	}

	@Override
	public long getUserId() {
		return 0;
	}

	@Override
	public String getUserIcon() {
		return null;
	}

	@Override
	public void uninit() {

	}

	/**
	 * The same JSONObject is reused across calls. A token or account is removed when the new value
	 * is null, so values from an earlier user do not remain.
	 */
	@Override
	public JSONObject getUserInfo() throws JSONException {
		// With no user set, the user keys are removed from the object.
		if (userBean != null) {
			String token = userBean.getToken();
			String account = userBean.getAccount();
			String customerType = userBean.getType();

			if (token != null) {
				userInfoJson.put("token", token);
			} else {
				userInfoJson.remove("token");
			}
			if (account != null) {
				userInfoJson.put("account", account);
			} else {
				userInfoJson.remove("account");
			}
			// Always written when a user is set, falling back to "0" when the type is null.
			userInfoJson.put("customerType", customerType == null ? "0" : customerType);
		} else {
			userInfoJson.remove("token");
			userInfoJson.remove("account");
			userInfoJson.remove("customerType");
		}

		return userInfoJson;
	}

	@Override
	public void goPhoneLoginActivity(Activity activity, Bundle bundle, String intent) {
	}

	@Override
	public void setUserInfo(UserBean info) {
		this.userBean = info;

	}
}
