/*
 * Carries login and client fields (user key, client UA, password, token, country code and customer
 * code) as public strings.
 */
package com.talberel.rnmodule.protocol.entity;

import com.talberel.rnmodule.utils.DataInfo;

public class UserInfo extends DataInfo {
    public String user_key;
    public String client_ua;
    public String password;
    public String token;
    public String countryCode;
    public String customerCode;
}
