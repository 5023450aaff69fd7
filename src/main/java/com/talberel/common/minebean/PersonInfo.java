/*
 * Mutable profile record with public fields and matching getters and setters, plus a nested
 * WorkRange type for location entries held in a list. Extending LitePalSupport lets instances go
 * through LitePal's persistence methods. Implementing Serializable lets them go through Java
 * serialization, which requires every nested value, including each WorkRange, to be serializable
 * as well. No method validates, copies or derives anything; the state is exactly what callers set.
 */
package com.talberel.common.minebean;

import java.io.Serializable;
import java.util.ArrayList;

import org.litepal.crud.LitePalSupport;

public class PersonInfo extends LitePalSupport implements Serializable {

    /**
     * Fields are public and also have accessors, so code may bypass the setters; neither path
     * checks values.
     */
    public String account;
    public String bossName;
    public String brandName;
    public String businessLicensePicture;
    public String customerCode;
    public String customerLevel;
    public String customerName;
    public String displayAreaPicture;
    public String name;
    public String parentCustomerCode;
    public String phone;
    /**
     * Boxed Integer, so unlike userId this can be null when no value was supplied.
     */
    public Integer shopMark;
    public String shopName;
    public String shopPicture;
    public String shopType;
    public String signboardPicture;
    /**
     * Primitive int that reads 0 until set, so 0 cannot be told apart from an unset id.
     */
    public int userId;
    public String workCard;
    public String workType;
    /**
     * Defaults to false; it is read through isActive rather than a get-prefixed getter, following
     * the JavaBeans boolean convention.
     */
    public boolean active;
    /**
     * These lists are concrete ArrayLists, which are Serializable; a plain List type would not
     * guarantee that for Java serialization.
     */
    public ArrayList<String> categoryList;
    public ArrayList<String> experienceList;
    public ArrayList<WorkRange> workRange;
    /**
     * Each of these three id strings sits beside a display string of the same base name
     * (brandName, shopType, workType). The two are set independently, so nothing keeps them in
     * step.
     */
    public String brandNameId;
    public String shopTypeId;
    public String workTypeId;

    public String getAccount() {
        return account;
    }

    public String getBossName() {
        return bossName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBusinessLicensePicture() {
        return businessLicensePicture;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this record directly.
     */
    public ArrayList<String> getCategoryList() {
        return categoryList;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerLevel() {
        return customerLevel;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDisplayAreaPicture() {
        return displayAreaPicture;
    }

    public ArrayList<String> getExperienceList() {
        return experienceList;
    }

    public String getName() {
        return name;
    }

    public String getParentCustomerCode() {
        return parentCustomerCode;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getShopMark() {
        return shopMark;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPicture() {
        return shopPicture;
    }

    public String getShopType() {
        return shopType;
    }

    public String getSignboardPicture() {
        return signboardPicture;
    }

    public int getUserId() {
        return userId;
    }

    public String getWorkCard() {
        return workCard;
    }

    public ArrayList<WorkRange> getWorkRange() {
        return workRange;
    }

    public String getWorkType() {
        return workType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBossName(String bossName) {
        this.bossName = bossName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBusinessLicensePicture(String businessLicensePicture) {
        this.businessLicensePicture = businessLicensePicture;
    }

    /**
     * Keeps the passed reference rather than a copy; the other list setters share the stored list
     * in the same way.
     */
    public void setCategoryList(ArrayList<String> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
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

    public void setExperienceList(ArrayList<String> experienceList) {
        this.experienceList = experienceList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCustomerCode(String parentCustomerCode) {
        this.parentCustomerCode = parentCustomerCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Accepts null, which getShopMark then returns; a caller unboxing that result to int would
     * throw NullPointerException.
     */
    public void setShopMark(Integer shopMark) {
        this.shopMark = shopMark;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopPicture(String shopPicture) {
        this.shopPicture = shopPicture;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setSignboardPicture(String signboardPicture) {
        this.signboardPicture = signboardPicture;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWorkCard(String workCard) {
        this.workCard = workCard;
    }

    public void setWorkRange(ArrayList<WorkRange> workRange) {
        this.workRange = workRange;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getBrandNameId() {
        return brandNameId;
    }

    public void setBrandNameId(String brandNameId) {
        this.brandNameId = brandNameId;
    }

    public String getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(String shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public String getWorkTypeId() {
        return workTypeId;
    }

    public void setWorkTypeId(String workTypeId) {
        this.workTypeId = workTypeId;
    }

    /**
     * Location entry for workRange. It must stay Serializable because PersonInfo serializes its
     * workRange list, and a non-serializable element would make writing a PersonInfo fail with
     * NotSerializableException.
     */
    public static class WorkRange implements Serializable {
        private String address;
        /**
         * Coordinates are kept as strings, so any numeric parsing or range checking is left to
         * callers.
         */
        private String latitude;
        private String longitude;
        private String area;
        /**
         * Each administrative level (province, city, area, street) is stored as a name plus a
         * separate id, and the two are set independently.
         */
        private String areaId;
        private String city;
        private String cityId;
        private String province;
        private String provinceId;
        private String street;
        private String streetId;

        /**
         * The accessors below are plain field access with no defaults, so fields that were never
         * set return null.
         */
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

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceId() {
            return provinceId;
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

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setStreetId(String streetId) {
            this.streetId = streetId;
        }
    }
}
