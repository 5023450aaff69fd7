/*
 * Asks the server whether an update applies to the installed version and tells the view to show
 * either an update dialog or a toast. The request sends the installed version name and the type
 * "Android". The reply's VersionInfo supplies an allowed version range and a download url, and the
 * view call depends on where the installed name falls in that range.
 */
package com.talberel.minemodule.presenter

import android.annotation.SuppressLint

import com.talberel.base.BaseApp
import com.talberel.base.base.BasePresenter
import com.talberel.base.utils.AppUtils
import com.talberel.common.minebean.VersionInfo
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.minemodule.constract.IVersionContract
import com.talberel.minemodule.model.VersionInfoModel
import unnamed.RnAppDefaults

class UpdateVersionPresenter : BasePresenter<IVersionContract.VersionView>(), IVersionContract.VersionPresenter {

    private val versionModelLazy: Lazy<VersionInfoModel> = lazy { VersionInfoModel()
    }
    /**
     * Private, and created on the first getVersion call.
     */
    private val mVersionModel by versionModelLazy

    @SuppressLint("CheckResult")
    override fun getVersion() {
        // No checkViewAttached call precedes this request. Every view call below goes through
        // mRootView?, so each one is skipped when no view is set.
        val params = mutableMapOf<String, Any?>()
        // The installed version name is compared part by part as numbers.
        val currentVersionCode = AppUtils.getVerName(BaseApp.getContext())
        params["version"] = currentVersionCode
        params["type"] = "Android"
        mVersionModel?.getVersionInfo(RequestBodyUtils.toRequestBody(params))
            ?.subscribe(
                { response ->
                    if (response.code == "100000") {
                        // A success reply without data takes the same toast path as a version
                        // outside the range.
                        if (response.data != null) {
                            // Versions are compared numerically per dot-separated part, so "1.10.0" sorts after "1.9.0".
                            // The dialog shows only when the current version lies between
                            // upMinVersion and upMaxVersion, both ends included.
                            if (RnAppDefaults.compareVersion(currentVersionCode,
                                    (response.data as VersionInfo).upMinVersion) >= 0
                                && RnAppDefaults.compareVersion(currentVersionCode, (response.data as VersionInfo).upMaxVersion) <= 0
                            ) {
                                val url = (response.data as VersionInfo).url
                                // The url from the reply is passed unchanged to the dialog.
                                mRootView?.showDialog(url)
                            } else {
                                mRootView?.showToast()
                            }
                        } else {
                            mRootView?.showToast()
                        }
                    } else {
                        // A failing code here only shows its desc, with no handleCode call. The
                        // error path below likewise shows a toast and calls no dismissLoading.
                        ToastUtils.getInstance()?.showRemind(response.desc)
                    }
                },
                { t ->
                    ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(t))
                })?.let { addSubscription(it)
            }
    }

}
