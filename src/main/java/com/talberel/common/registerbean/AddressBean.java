/*
 * Wraps a list of area records, each carrying string code, id, name, parent id and leaf values,
 * plus a selection flag that starts false. The list itself is null until setResult is called.
 */
package com.talberel.common.registerbean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressBean implements Serializable {

    private ArrayList<AreaResult> result;


    public static class AreaResult implements Serializable{

        /**
         * The field has no initializer, so without this assignment a fresh record would return
         * null from getSelect instead of false.
         */
        public AreaResult() {
            this.isSelect = false;
        }

        private String areaCode;
        private String areaId;
        private String areaName;
        /**
         * Held as a String, not a boolean, so any test of it has to compare text.
         */
        private String leaf;
        private String parentId;
        /**
         * Public and boxed, so it can be written directly or through setSelect. setSelect(null)
         * makes getSelect return null, which throws NullPointerException if unboxed in a
         * condition.
         */
        public Boolean isSelect;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getLeaf() {
            return leaf;
        }

        public String getParentId() {
            return parentId;
        }

        public Boolean getSelect() {
            return isSelect;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setLeaf(String leaf) {
            this.leaf = leaf;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setSelect(Boolean select) {
            isSelect = select;
        }
    }

    public ArrayList<AreaResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<AreaResult> result) {
        this.result = result;
    }
}
