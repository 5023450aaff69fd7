/*
 * Holds one customer's profile as text fields plus a list of WorkRange location entries, stored
 * locally through LitePal's ORM base class and passable whole through Java serialization.
 */
package com.talberel.common.userbean;

import java.io.Serializable;
import java.util.ArrayList;

import org.litepal.crud.LitePalSupport;

/**
 * Extending LitePalSupport gives each instance LitePal's save and delete operations, with private
 * fields of supported types mapped to columns of this class's table. Every field starts null until
 * its setter runs.
 */
public class CurrentUser extends LitePalSupport implements Serializable {

    private String bossName;
    private String bossPhone;
    private String brandNameId;
    private String businessLicensePicture;
    /**
     * The level is kept as a String here, while HomeUser keeps customerLevel as an int. Moving a
     * value between the two needs Integer.parseInt, which throws NumberFormatException on text
     * such as "" or null.
     */
    private String customerLevel;
    private String customerName;
    private String displayAreaPicture;
    /**
     * These parent customer fields also exist on each WorkRange entry. The copies are independent,
     * and nothing here keeps them in step.
     */
    private String parentCustomerCode;
    private String parentCustomerName;
    /**
     * The picture fields hold only whatever text the caller sets; the class holds no image content
     * and does no checks on it.
     */
    private String shopPicture;
    private String shopTypeId;
    private String signboardPicture;
    private String workCard;
    /**
     * The list starts null, not empty, until setWorkRange is called, so loops over getWorkRange()
     * must check for null first.
     */
    private ArrayList<WorkRange> workRange;
    private String workTypeId;

    /**
     * The entry must implement Serializable because serializing a CurrentUser also writes each
     * element of workRange. An element without it would make ObjectOutputStream throw
     * NotSerializableException. It does not extend LitePalSupport, so an entry has no save
     * operation of its own.
     */
    public static class WorkRange implements Serializable {

        private String address;
        private String area;
        /**
         * Each name and its Id field, such as area and areaId, are set independently. Nothing
         * checks that they match.
         */
        private String areaId;
        private String city;
        private String cityId;
        private String customerName;
        private String inviteCustomerCode;
        /**
         * Latitude and longitude are text, so numeric use needs parsing;
         * Double.parseDouble("31.2") gives 31.2, while null or malformed text makes that call
         * throw.
         */
        private String latitude;
        private String longitude;
        private String macAddress;
        private String parentCustomerCode;
        private String parentCustomerName;
        private String province;
        private String provinceId;
        /**
         * The field is boxed, so it can be null, meaning never set, which a primitive int could
         * not express.
         */
        private Integer shopMark;
        private String street;
        private String streetId;

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getInviteCustomerCode() {
            return inviteCustomerCode;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public String getParentCustomerCode() {
            return parentCustomerCode;
        }

        public String getParentCustomerName() {
            return parentCustomerName;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceId() {
            return provinceId;
        }

        /**
         * A null result makes auto-unboxing into an int, as in int m = getShopMark(), throw
         * NullPointerException.
         */
        public Integer getShopMark() {
            return shopMark;
        }

        public String getStreet() {
            return street;
        }

        public String getStreetId() {
            return streetId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setInviteCustomerCode(String inviteCustomerCode) {
            this.inviteCustomerCode = inviteCustomerCode;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public void setParentCustomerCode(String parentCustomerCode) {
            this.parentCustomerCode = parentCustomerCode;
        }

        public void setParentCustomerName(String parentCustomerName) {
            this.parentCustomerName = parentCustomerName;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        /**
         * Passing null is allowed and resets the mark to unset.
         */
        public void setShopMark(Integer shopMark) {
            this.shopMark = shopMark;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setStreetId(String streetId) {
            this.streetId = streetId;
        }
    }

    public String getBossName() {
        return bossName;
    }

    public String getBossPhone() {
        return bossPhone;
    }

    public String getBrandNameId() {
        return brandNameId;
    }

    public String getBusinessLicensePicture() {
        return businessLicensePicture;
    }

    /**
     * The level is returned as stored text; no numeric conversion happens here.
     */
    public String getCustomerLevel() {
        return customerLevel;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDisplayAreaPicture() {
        return displayAreaPicture;
    }

    public String getParentCustomerCode() {
        return parentCustomerCode;
    }

    public String getParentCustomerName() {
        return parentCustomerName;
    }

    public String getShopPicture() {
        return shopPicture;
    }

    public String getShopTypeId() {
        return shopTypeId;
    }

    public String getSignboardPicture() {
        return signboardPicture;
    }

    public String getWorkCard() {
        return workCard;
    }

    /**
     * The getter returns the stored list itself, not a copy, so adding or removing entries through
     * it changes this object's state directly.
     */
    public ArrayList<WorkRange> getWorkRange() {
        return workRange;
    }

    public String getWorkTypeId() {
        return workTypeId;
    }

    public void setBossName(String bossName) {
        this.bossName = bossName;
    }

    public void setBossPhone(String bossPhone) {
        this.bossPhone = bossPhone;
    }

    public void setBrandNameId(String brandNameId) {
        this.brandNameId = brandNameId;
    }

    public void setBusinessLicensePicture(String businessLicensePicture) {
        this.businessLicensePicture = businessLicensePicture;
    }

    public void setCustomerLevel(String customerLevel) {
        this.customerLevel = customerLevel;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDisplayAreaPicture(String displayAreaPicture) {
        this.displayAreaPicture = displayAreaPicture;
    }

    public void setParentCustomerCode(String parentCustomerCode) {
        this.parentCustomerCode = parentCustomerCode;
    }

    public void setParentCustomerName(String parentCustomerName) {
        this.parentCustomerName = parentCustomerName;
    }

    public void setShopPicture(String shopPicture) {
        this.shopPicture = shopPicture;
    }

    public void setShopTypeId(String shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public void setSignboardPicture(String signboardPicture) {
        this.signboardPicture = signboardPicture;
    }

    public void setWorkCard(String workCard) {
        this.workCard = workCard;
    }

    /**
     * The caller's list reference is kept, so later changes the caller makes to that list show
     * through here, and passing null puts the field back to its initial unset state.
     */
    public void setWorkRange(ArrayList<WorkRange> workRange) {
        this.workRange = workRange;
    }

    public void setWorkTypeId(String workTypeId) {
        this.workTypeId = workTypeId;
    }

}
