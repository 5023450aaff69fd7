/*
 * Process-wide holder that fetches module records through ReactNativeService. For each module it
 * writes the pack mode to preferences under "REACT_NATIVE_MODULE_NAME" followed by the module
 * identifier.
 */
package com.talberel.rnmodule.react.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talberel.rnmodule.react.entity.RnInfo;
import com.lc.btl.lf.helper.PreferencesHelper;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.stl.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

public class ReactNativeModel {

    public List<RnInfo> rnInfos = new ArrayList<>();
    public ReactNativeService service;

    public ReactNativeModel() {
        service = new ReactNativeService();
    }

    /**
     * Eager singleton, but the constructor is public, so other instances can exist, each with its
     * own service.
     */
    public static final ReactNativeModel instance = new ReactNativeModel();

    public static ReactNativeModel getInstance() {
        return instance;
    }

    /**
     * 获取RN信息（同步方法）
     */
    public synchronized List<RnInfo> getRnInfoByModule(Context applicationContext) throws BusinessException {
        Log.d("getToken", "请求开始");
        // The method is synchronized on the instance, so concurrent callers wait and then each
        // makes its own request.
        List<RnInfo> rnInfos = service.getRnInfoByModule(applicationContext);
        for (RnInfo rnInfo : rnInfos) {
            Log.d("getToken", "请求开始rnInfo:" + rnInfo.getModuleName());
            String key = "REACT_NATIVE_MODULE_NAME" + rnInfo.getModuleInfo();
            Log.d("getToken", "请求开始rnInfo:" + rnInfo.getPackFlag());
            // A null or empty flag first clears the module's cached bundle, passing that same
            // empty flag, and is then stored as "unpack". For example, "lcy-news" with no flag
            // writes "unpack" under REACT_NATIVE_MODULE_NAMElcy-news.
            if (TextUtils.isEmpty(rnInfo.getPackFlag())) {
                FileCheckAndDownLoad.clearBundleById(rnInfo.getModuleInfo(),rnInfo.getPackFlag());
            }
            String packFlag = TextUtils.isEmpty(rnInfo.getPackFlag()) ? RnInfo.PackFlag.UNPACK.desp : rnInfo.getPackFlag();
            PreferencesHelper.getInstance(applicationContext).set(key, packFlag);
        }
        return rnInfos;
    }
}
