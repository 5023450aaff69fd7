/*
 * Parameters for opening a WeChat mini program: its build type, page path and username, held as
 * public strings with plain accessors. Unlike the other DataInfo params here, it extends the
 * DataInfo from com.lc.btl.lf.bean, not the one in rnmodule utils.
 */
package com.talberel.rnmodule.protocol.param;

import com.lc.btl.lf.bean.DataInfo;

public class WXOpenMiniParas extends DataInfo {
    //拉起的小程序体验版类型
    public String miniprogramType;
    //拉起小程序的路径
 public    String path;
    //拉起的小程序的username
public    String userName;

    public String getMiniprogramType() {
        return miniprogramType;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public void setMiniprogramType(String miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
