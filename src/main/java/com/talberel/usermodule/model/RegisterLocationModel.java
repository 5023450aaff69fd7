/*
 * A mutable holder whose five fields start null and store whatever the setters are given, without
 * checks. Every field except detail has a getter.
 */
package com.talberel.usermodule.model;

/** A located address: province, city, district, street and the full address line. */
public class RegisterLocationModel {
    private String province;
    private String city;
    private String area;
    private String street;
    private String detail;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Like the other setters, it accepts null and replaces any earlier value.
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }
}
