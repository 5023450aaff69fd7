/*
 * Describes a React Native container by a module key, a module name and a nested Props holder with
 * route name, part number and lockSmith strings. Values go in and out only through setters and
 * getters, and toString joins all three top-level values into one readable line.
 */
package com.talberel.rnmodule.protocol.entity;

import com.talberel.rnmodule.utils.DataInfo;

import java.io.Serializable;

/**
 * 功    能: RNContainer 信息
 */
public class RNContainer extends DataInfo {

    private String moduleKey;
    private String moduleName;
    /**
     * Stays null until setProps is called, and toString then prints "null" for it.
     */
    private Props props;

    public String getModuleKey() {
        return moduleKey;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Props getProps() {
        return props;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setProps(Props props) {
        this.props = props;
    }

    @Override
    public String toString() {
        // Props has no toString of its own, so it prints in Object's default class-name-and-hash
        // form, e.g. RNContainer$Props@1b2c3d.
        return "moduleKey :" + moduleKey + ",moduleName : " + moduleName + " ,props : " + props;
    }

    /**
     * Serializable on its own, so a Props can be serialized apart from its container.
     */
    public static class Props implements Serializable {

        private String routeName;
        private String partNum;
        private String lockSmith;

        public String getLockSmith() {
            return lockSmith;
        }

        public String getPartNum() {
            return partNum;
        }

        public String getRouteName() {
            return routeName;
        }

        public void setLockSmith(String lockSmith) {
            this.lockSmith = lockSmith;
        }

        public void setPartNum(String partNum) {
            this.partNum = partNum;
        }

        public void setRouteName(String routeName) {
            this.routeName = routeName;
        }
    }
}
