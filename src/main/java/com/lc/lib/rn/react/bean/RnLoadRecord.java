package com.lc.lib.rn.react.bean;

import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.download.RNConstants;

/**
 * Timing of one page start: from the record's creation until endRecord. The load type names how
 * the bundle was found ("local" unless the start had to download it first).
 */
public class RnLoadRecord {
    public final String appId;
    public final long startTime;
    public String loadType = "local";
    public long startCost;

    public RnLoadRecord(String appId) {
        this.appId = appId;
        this.startTime = System.currentTimeMillis();
    }

    public static RnLoadRecord instance(IRnApp app) {
        return new RnLoadRecord(app.getAppId());
    }

    public void setLoadType(RNConstants.DownLoadBundleScene scene) {
        loadType = scene.name();
    }

    public void endRecord() {
        startCost = System.currentTimeMillis() - startTime;
    }
}
