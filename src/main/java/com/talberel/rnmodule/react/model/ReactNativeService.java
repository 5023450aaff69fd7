/*
 * Requests this client's React Native module records from the server and returns them as RnInfo
 * objects. getRnInfoByModule builds a request body from the app version name, Android release,
 * device model and build ID, plus a fixed list of four module identifiers, then subscribes to the
 * Retrofit call. A successful response fills the result list, and each module's sign is saved
 * under a per-module preference key. An error captured by the observer is rethrown as
 * BusinessException; otherwise the collected entries are converted to RnInfo by
 * EntityChangeHelper.
 */
package com.talberel.rnmodule.react.model;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.talberel.base.preference.PreferencesUtil;
import com.talberel.common.net.RetrofitManager;
import com.talberel.common.rnbean.RnInfoModel;
import com.talberel.common.utils.PackageUtils;
import com.talberel.common.utils.RequestBodyUtils;
import com.talberel.rnmodule.EntityChangeHelper;
import com.talberel.rnmodule.react.entity.ConfigInfo;
import com.talberel.rnmodule.react.entity.RnInfo;
import com.google.gson.reflect.TypeToken;
import com.lc.stl.exception.BusinessException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReactNativeService {
    /**
     * 获取RN模块信息
     */
    public List<RnInfo> getRnInfoByModule(Context context) throws BusinessException {
        // Inserting at explicit indices 0 to 3 on an empty list is the same as appending in order:
        // news, points, service, lucky wheel.
        List<String> moduleInfos = new ArrayList<>();
        moduleInfos.add(0, RnInfo.RnModuleType.NEWS);
        moduleInfos.add(1, RnInfo.RnModuleType.POINTS);
        moduleInfos.add(2, RnInfo.RnModuleType.SERVICE);
        moduleInfos.add(3, RnInfo.RnModuleType.LUCKYWHEEL);
        HashMap requestBodyHashMap = new HashMap();
        // "V" is prefixed with no space, so version name 2.1.0 gives "V2.1.0"; clientOV likewise
        // joins "Android" and the release, e.g. "Android11".
        requestBodyHashMap.put("clientVersion", "V" + PackageUtils.getVersionName(context));
        requestBodyHashMap.put("clientOV", "Android" + Build.VERSION.RELEASE);
        requestBodyHashMap.put("terminalModel", Build.MODEL);
        requestBodyHashMap.put("terminalId", Build.ID);
        requestBodyHashMap.put("clientOS", "Android");
        requestBodyHashMap.put("moduleInfos", moduleInfos);
        Log.d("getToken", "getRnInfoByModule:");
        List<RnInfoModel.DataResult.RnInfoList> rnInfoList = new ArrayList<RnInfoModel.DataResult.RnInfoList>();
        // A one-element array lets the anonymous observer record an error the method can read
        // later. Like rnInfoList, it is read as soon as subscribe returns, so only results
        // delivered before then are seen.
        final Throwable[] error = new Throwable[1];
        // Only onNext with code "100000" fills rnInfoList. onError records the error, which is
        // thrown as a BusinessException before the conversion below.
        RetrofitManager.INSTANCE.getService().getRnInfo(RequestBodyUtils.toRequestBody(requestBodyHashMap)).subscribe(new Observer<RnInfoModel>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {

            }

            @Override
            public void onNext(@NotNull RnInfoModel rnInfoModel) {
                if (rnInfoModel.getCode().equals("100000")) {
                    // Clearing first means a later successful emission replaces the list rather
                    // than extending it.
                    rnInfoList.clear();
                    rnInfoList.addAll(rnInfoModel.getData().getRnInfoList());
                    for (int i = 0; i < rnInfoModel.getData().getRnInfoList().size(); i++) {
                        // The sign is saved under the first key whose word occurs in moduleInfo,
                        // checked in the order point, news, service, lucky. For example,
                        // "lcy-lucky-wheel" matches none of the first three and is saved as
                        // "lucky_version". An entry that matches nothing stays in the list but is
                        // not saved.
                        if (rnInfoModel.getData().getRnInfoList().get(i).getModuleInfo().contains("point")) {
                            PreferencesUtil.getInstance().setString("point_version", rnInfoModel.getData().getRnInfoList().get(i).getSign());
                        } else if (rnInfoModel.getData().getRnInfoList().get(i).getModuleInfo().contains("news")) {
                            PreferencesUtil.getInstance().setString("news_version", rnInfoModel.getData().getRnInfoList().get(i).getSign());
                        } else if (rnInfoModel.getData().getRnInfoList().get(i).getModuleInfo().contains("service")) {
                            PreferencesUtil.getInstance().setString("service_version", rnInfoModel.getData().getRnInfoList().get(i).getSign());
                        } else if (rnInfoModel.getData().getRnInfoList().get(i).getModuleInfo().contains("lucky")) {
                            PreferencesUtil.getInstance().setString("lucky_version", rnInfoModel.getData().getRnInfoList().get(i).getSign());
                        }
                    }
                }
                Log.i("kkkkkk", "rnInfoModel::" + rnInfoModel);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                error[0] = e;
            }

            @Override
            public void onComplete() {

            }
        });
        if (error[0] != null) {
            // A BusinessException is rethrown as it is; any other error is wrapped using only its
            // message, so its type and stack trace are not kept.
            if (error[0] instanceof BusinessException) {
                throw (BusinessException) error[0];
            }
            throw new BusinessException(error[0].getMessage());
        }
        // With no error and no successful response, rnInfoList is still empty, and that empty list
        // is what gets converted.
        return EntityChangeHelper.convertEntity(rnInfoList, new TypeToken<List<RnInfo>>() {
        }.getType());
    }

    /**
     * 获取IOT数据配置信息，目前始终返回 null
     *
     * @param moduleInfo 模块标识
     */
    public ConfigInfo getIotInfoByModule(String moduleInfo) throws BusinessException {
        return null;
    }

}
