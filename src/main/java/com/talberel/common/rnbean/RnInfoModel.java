/*
 * Response envelope with a string code, a description and a data block whose only content is a
 * list of RnInfoList records. Each record holds a package URL, a sign string, two flags, an id,
 * module info, and create and update times. Every nested class is Serializable, so the whole tree
 * serializes together.
 */
package com.talberel.common.rnbean;

import java.io.Serializable;
import java.util.List;

public class RnInfoModel implements Serializable {

    /**
     * code is a String, so callers must compare it with equals rather than ==; it is null until
     * set.
     */
    private String code;
    private DataResult data;
    private String desc;


    public String getCode() {
        return code;
    }

    public DataResult getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataResult data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public static class DataResult implements Serializable {
        /**
         * May be null or empty; nothing here guarantees at least one record.
         */
        private List<RnInfoList> rnInfoList;

        public List<RnInfoList> getRnInfoList() {
            return rnInfoList;
        }

        public void setRnInfoList(List<RnInfoList> rnInfoList) {
            this.rnInfoList = rnInfoList;
        }

        public static class RnInfoList implements Serializable {

            private String moduleInfo;
            /**
             * createTime, updateTime and rnId are boxed Integers, so absent values stay null, and
             * unboxing a null one into an int throws NullPointerException.
             */
            private Integer createTime;
            private String packFlag;
            private String rnFlag;
            private Integer rnId;
            /**
             * rnPackageUrl and sign are stored exactly as given; no method here checks one against
             * the other.
             */
            private String rnPackageUrl;
            private String sign;
            private Integer updateTime;

            public Integer getCreateTime() {
                return createTime;
            }

            public String getPackFlag() {
                return packFlag;
            }

            public String getRnFlag() {
                return rnFlag;
            }

            public Integer getRnId() {
                return rnId;
            }

            public String getRnPackageUrl() {
                return rnPackageUrl;
            }

            public String getSign() {
                return sign;
            }

            public Integer getUpdateTime() {
                return updateTime;
            }

            public void setCreateTime(Integer createTime) {
                this.createTime = createTime;
            }

            public void setPackFlag(String packFlag) {
                this.packFlag = packFlag;
            }

            public void setRnFlag(String rnFlag) {
                this.rnFlag = rnFlag;
            }

            public void setRnId(Integer rnId) {
                this.rnId = rnId;
            }

            public void setRnPackageUrl(String rnPackageUrl) {
                this.rnPackageUrl = rnPackageUrl;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setUpdateTime(Integer updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * moduleInfo is kept as a raw String and is not parsed here; any structure inside it
             * is left to the caller.
             */
            public String getModuleInfo() {
                return moduleInfo;
            }

            public void setModuleInfo(String moduleInfo) {
                this.moduleInfo = moduleInfo;
            }
        }
    }
}
