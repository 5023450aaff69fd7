/*
 * Carries a single authInfo string as a DataInfo, with a plain getter and setter.
 */
package com.talberel.rnmodule.protocol.param;

import com.talberel.rnmodule.utils.DataInfo;

public class AuthDataParams extends DataInfo {

	public String authInfo;

	public String getAuthInfo() {
		return authInfo;
	}

	public void setAuthInfo(String authInfo) {
		this.authInfo = authInfo;
	}
}
