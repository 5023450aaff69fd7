/*
 * Plain response beans nested three deep: the top-level result, a DataResult wrapper, and one
 * RnInfoList entry per module. Entry fields match RnInfo's by name, but the id and times are boxed
 * Integer here while RnInfo holds long, so here they can be null and cannot exceed 2147483647.
 */
package com.talberel.rnmodule.react.model;

import java.io.Serializable;
import java.util.List;

/**
 * Response shape: code, desc and data.rnInfoList. Because it implements Serializable, its nested
 * types must be Serializable too. ReactNativeService imports the RnInfoModel from
 * com.talberel.common.rnbean, not this class.
 */
public class RnInfoModel implements Serializable {
    private Integer code;
    private DataResult data;
    private String desc;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataResult getData() {
        return data;
    }

    public void setData(DataResult data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Its only member is the list of module entries.
     */
    public static class DataResult implements Serializable {
        private List<RnInfoList> rnInfoList;

        public List<RnInfoList> getRnInfoList() {
            return rnInfoList;
        }

        public void setRnInfoList(List<RnInfoList> rnInfoList) {
            this.rnInfoList = rnInfoList;
        }

        /**
         * Holds one module's record: identifier, pack flag, flag, id, package URL, sign, and
         * create and update times.
         */
        public static class RnInfoList implements Serializable {
            /**
             * createTime and updateTime are boxed Integer: null when absent, and limited to
             * 2147483647.
             */
            private Integer createTime;
            private String moduleInfo;
            private String packFlag;
            private String rnFlag;
            /**
             * rnId is also Integer here, while RnInfo's rnId is long.
             */
            private Integer rnId;
            private String rnPackageUrl;
            private String sign;
            private Integer updateTime;

            public Integer getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Integer createTime) {
                this.createTime = createTime;
            }

            public String getModuleInfo() {
                return moduleInfo;
            }

            public void setModuleInfo(String moduleInfo) {
                this.moduleInfo = moduleInfo;
            }

            public String getPackFlag() {
                return packFlag;
            }

            public void setPackFlag(String packFlag) {
                this.packFlag = packFlag;
            }

            public String getRnFlag() {
                return rnFlag;
            }

            public void setRnFlag(String rnFlag) {
                this.rnFlag = rnFlag;
            }

            public Integer getRnId() {
                return rnId;
            }

            public void setRnId(Integer rnId) {
                this.rnId = rnId;
            }

            public String getRnPackageUrl() {
                return rnPackageUrl;
            }

            public void setRnPackageUrl(String rnPackageUrl) {
                this.rnPackageUrl = rnPackageUrl;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public Integer getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Integer updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
