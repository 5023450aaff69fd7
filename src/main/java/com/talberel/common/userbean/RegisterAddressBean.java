/*
 * Wraps one scope item string in a Serializable object that has no LitePal storage.
 */
package com.talberel.common.userbean;

import java.io.Serializable;

public class RegisterAddressBean implements Serializable {

    private String scopeItem;

    /**
     * Declaring this constructor removes the implicit no-argument one, so new always needs a
     * value.
     */
    public RegisterAddressBean(String scopeItem) {
        this.scopeItem = scopeItem;
    }

    public String getScopeItem() {
        return scopeItem;
    }

    public void setScopeItem(String scopeItem) {
        this.scopeItem = scopeItem;
    }
}
