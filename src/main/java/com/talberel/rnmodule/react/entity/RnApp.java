/*
 * Describes one React Native app by its key, module name, unpack flag and way, for dispatch code
 * that works with IRnAppWithWay. The app id is the module key passed to the constructor. Bundle
 * version, gray flag, unique id, language, availability and ordering are all computed by
 * RnAppDefaults from this object.
 */
package com.talberel.rnmodule.react.entity;

import com.talberel.rnmodule.utils.DataInfo;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.dispatch.IRnAppWithWay;

import unnamed.RnAppDefaults;

public class RnApp extends DataInfo implements IRnAppWithWay {
    public String way;
    public String moduleKey;
    /**
     * Stays "rnapp" until setModuleName replaces it; unpack likewise starts false until setUnpack
     * is called.
     */
    public String moduleName = "rnapp";
    public boolean unpack = false;


    public RnApp(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    @Override
    public String getBundleVersion() {
        return RnAppDefaults.getBundleVersion(this);
    }

    @Override
    public String getAppId() {
        return moduleKey;
    }

    @Override
    public String getModuleName() {
        return moduleName;
    }

    @Override
    public String getGrayFlag() {
        return RnAppDefaults.getGrayFlag(this);
    }

    @Override
    public String getUniId() {
        return RnAppDefaults.getUniId(this);
    }

    @Override
    public boolean isUnpack() {
        return unpack;
    }

    @Override
    public String language() {
        return RnAppDefaults.language(this);
    }

    @Override
    public boolean available(IRnApp target) {
        return RnAppDefaults.available(this, target);
    }

    @Override
    public int compareTo(IRnApp o) {
        // Ordering comes wholly from RnAppDefaults, the same helper RnInfo.compareTo calls, so
        // both types are compared by one rule.
        return RnAppDefaults.compareTo(this, o);
    }

    public void setUnpack(boolean unpack) {
        this.unpack = unpack;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setWay(String way) {
        this.way = way;
    }

    @Override
    public String getWay() {
        return way;
    }
}
