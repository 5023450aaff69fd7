/*
 * Models one React Native module record from the module-info request, serving both as a bundle
 * description (IBundleJsInfo) and as a dispatchable app (IRnApp). The moduleInfo string doubles as
 * app id and module name, the package URL is the bundle URL, and sign is the hash. Version,
 * language and preload settings come from BundleJsInfoUtil; unique id, bundle version, gray flag,
 * availability and ordering come from RnAppDefaults. ReactNativeService produces these by
 * converting response entries, and ReactNativeModel reads moduleInfo and packFlag to record each
 * module's pack mode.
 */
package com.talberel.rnmodule.react.entity;

import com.talberel.rnmodule.utils.DataInfo;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.react.IBundleJsInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.BundleJsInfoUtil;
import unnamed.RnAppDefaults;

public class RnInfo extends DataInfo implements IBundleJsInfo, IRnApp {
    public static String UNPACK_TAG = "-unpack";
    private long createTime;
    private String moduleInfo;
    private String rnFlag;
    private long rnId;
    private String rnPackageUrl;
    private String sign;
    private long updateTime;
    /**
     * Raw pack mode text; isUnpack compares it to "unpack", and ReactNativeModel stores
     * PackFlag.UNPACK's text for a module whose flag is empty.
     */
    private String packFlag;

    /**
     * Each constant's desp is the lowercase text form of a pack mode; ReactNativeModel uses
     * UNPACK.desp as its default.
     */
    public enum PackFlag {
        PACK("pack"),
        UNPACK("unpack"),
        H5("h5");

        public String desp;

        PackFlag(String desp) {
            this.desp = desp;
        }
    }

    @Override
    public String getUniId() {
        return RnAppDefaults.getUniId(this);
    }

    @Override
    public String getBundleVersion() {
        return RnAppDefaults.getBundleVersion(this);
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String getSourceType() {
        return BundleJsInfoUtil.getSourceType(this);
    }


    public String getModuleInfo() {
        return moduleInfo;
    }

    public void setModuleInfo(String moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    public String getRnFlag() {
        return rnFlag;
    }

    public void setRnFlag(String rnFlag) {
        this.rnFlag = rnFlag;
    }

    public long getRnId() {
        return rnId;
    }

    public void setRnId(long rnId) {
        this.rnId = rnId;
    }

    public String getRnPackageUrl() {
        return rnPackageUrl;
    }

    public void setRnPackageUrl(String rnPackageUrl) {
        this.rnPackageUrl = rnPackageUrl;
    }

    /**
     * There is no separate bundle URL field, so setRnPackageUrl changes what getBundleUrl returns.
     */
    @Override
    public String getBundleUrl() {
        return rnPackageUrl;
    }

    /**
     * Hash and sign are one field, so setSign changes both.
     */
    @Override
    public String getHash() {
        return sign;
    }

    @Override
    public String getLanguageUrl() {
        return BundleJsInfoUtil.getLanguageUrl(this);
    }

    @Override
    public String getGrayFlag() {
        return RnAppDefaults.getGrayFlag(this);
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getPackFlag() {
        return packFlag;
    }

    public void setPackFlag(String packFlag) {
        this.packFlag = packFlag;
    }

    @Override
    public boolean isUnpack() {
        return "unpack".equals(packFlag);
    }

    @Override
    public String getAppId() {
        // App id and module name both return moduleInfo, so one string identifies the module in
        // both roles.
        return moduleInfo;
    }

    @Override
    public String getModuleName() {
        return moduleInfo;
    }

    @Override
    public boolean preload() {
        return BundleJsInfoUtil.preload(this);
    }

    @Override
    public int preloadPriority() {
        return BundleJsInfoUtil.preloadPriority(this);
    }

    @Override
    public String getLanguage() {
        return BundleJsInfoUtil.getLanguage(this);
    }

    @Override
    public String getVersion() {
        return BundleJsInfoUtil.getVersion(this);
    }


    /**
     * Source-retention annotation used only as a holder of module identifier constants;
     * ReactNativeService sends all four in the request's moduleInfos list.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RnModuleType {
        String SERVICE = "lcy-service-center";
        String LUCKYWHEEL = "lcy-lucky-wheel";
        String POINTS = "lcy-point";
        String NEWS = "lcy-news";
    }

    @Override
    public boolean forceUpdate() {
        return false;
    }

    @Override
    public boolean appForceUpdate() {
        return BundleJsInfoUtil.appForceUpdate(this);
    }

    @Override
    public boolean available(IRnApp target) {
        return RnAppDefaults.available(this, target);
    }

    @Override
    public int compareTo(IRnApp o) {
        return RnAppDefaults.compareTo(this, o);
    }

    @Override
    public String language() {
        return RnAppDefaults.language(this);
    }
}
