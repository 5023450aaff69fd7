/*
 * Holds one listing of goods entries together with a separate total count; both are filled through
 * setters and read back through getters. Nothing ties total to the size of list. The list stays
 * null until setList is called.
 */
package com.talberel.common.pointbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance also serializes each Goods held in list, so the nested class must stay
 * Serializable as well.
 */
public class PointGoodsBean implements Serializable {

    private ArrayList<Goods> list;
    /**
     * setList does not update this value, and this value is 0 until setTotal runs; use list.size()
     * for the number of entries actually held.
     */
    private int total;

    public ArrayList<Goods> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One goods entry. Every field is a primitive or a String, so a new instance holds zeros and
     * nulls until its setters run.
     */
    public static class Goods implements Serializable {
        private int cateId;
        private String countryCode;
        private String countryName;
        private int deployStatus;
        /**
         * endTime and startTime are plain longs with no unit or ordering enforced here; nothing
         * checks that startTime comes before endTime.
         */
        private long endTime;
        private String goodsName;
        private String goodsPrimaryPicture;
        private int id;
        /**
         * Stored as a long with no range check, so setIntegralPrice accepts negative values
         * unchanged.
         */
        private long integralPrice;
        private long startTime;

        public int getCateId() {
            return cateId;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public int getDeployStatus() {
            return deployStatus;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrimaryPicture() {
            return goodsPrimaryPicture;
        }

        public int getId() {
            return id;
        }

        public long getIntegralPrice() {
            return integralPrice;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setDeployStatus(int deployStatus) {
            this.deployStatus = deployStatus;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsPrimaryPicture(String goodsPrimaryPicture) {
            this.goodsPrimaryPicture = goodsPrimaryPicture;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntegralPrice(long integralPrice) {
            this.integralPrice = integralPrice;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    public void setList(ArrayList<Goods> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
