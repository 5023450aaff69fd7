/*
 * Stores a customer's code, name, numeric level and id as a LitePal-persisted record that can also
 * travel through Java serialization.
 */
package com.talberel.common.userbean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class HomeUser extends LitePalSupport implements Serializable {

    private String customerCode;
    /**
     * The level is an int here, unlike the String in CurrentUser; an unset level reads back as 0.
     */
    private int customerLevel;
    private String customerName;
    /**
     * LitePal uses a field named id for the row's primary key; an unsaved object reports 0.
     */
    private int id;

    public String getCustomerCode() {
        return customerCode;
    }

    public int getCustomerLevel() {
        return customerLevel;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getId() {
        return id;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerLevel(int customerLevel) {
        this.customerLevel = customerLevel;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setId(int id) {
        this.id = id;
    }

}
