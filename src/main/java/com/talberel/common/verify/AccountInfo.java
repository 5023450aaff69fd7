package com.talberel.common.verify;

/**
 * The account a captcha check is for.
 */
public class AccountInfo {
    private final String account;
    private final String password;

    public AccountInfo(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }
}
