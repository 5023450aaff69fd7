/*
 * Tracks one RnLoadRecord per app, keyed by the app's hashCode. The record is created on first
 * add, ended with endRecord, and dropped with remove.
 */
package com.lc.lib.rn.react.helper;

import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.react.bean.RnLoadRecord;

import java.util.HashMap;
import java.util.Map;

public class RnRecordManager {
    public static volatile Map<String, RnLoadRecord> records = new HashMap<>();

    /**
     * The key is the decimal hashCode string, so hashCode 42 gives "42". Two apps with equal hash
     * codes share one record.
     */
    public static RnLoadRecord add(IRnApp rnApp) {
        if (rnApp == null) {
            return null;
        }
        RnLoadRecord loadRecord = records.get(Integer.toString(rnApp.hashCode()));
        if (loadRecord == null) {
            loadRecord = RnLoadRecord.instance(rnApp);
            records.put(Integer.toString(rnApp.hashCode()), loadRecord);
        }
        return loadRecord;
    }

    public static void remove(IRnApp rnApp) {
        if (rnApp == null) {
            return;
        }
        records.remove(Integer.toString(rnApp.hashCode()));
    }

    /**
     * Ending a record leaves it in the map. Only remove deletes it.
     */
    public static RnLoadRecord endRecord(IRnApp rnApp) {
        if (rnApp == null) {
            return null;
        }
        RnLoadRecord loadRecord = records.get(Integer.toString(rnApp.hashCode()));
        if (loadRecord != null){
            loadRecord.endRecord();
        }
        return loadRecord;
    }


}
