/*
 * Supplies the online-service URL to the attached view without a network call. It appends the
 * stored customerCode preference to AppUrl.OS_URL, using "default" as the fallback value, and
 * hands the result to toSetServiceUrl. Nothing is delivered when no view is attached.
 */
package com.talberel.servicemodule.presenter

import android.annotation.SuppressLint

import com.talberel.base.base.BasePresenter
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.net.AppUrl
import com.talberel.servicemodule.constract.IServiceConstract
import com.talberel.servicemodule.model.ServiceModel

class ServicePresenter : BasePresenter<IServiceConstract.IServiceView>(),
    IServiceConstract.Presenter {
    private val model by lazy { ServiceModel() }

    @SuppressLint("CheckResult")
    override fun getServiceUrl() {
        mRootView?.toSetServiceUrl(
            AppUrl.OS_URL + PreferencesUtil.getInstance()
                .getCodeString("customerCode", "default")
        )
    }
}
