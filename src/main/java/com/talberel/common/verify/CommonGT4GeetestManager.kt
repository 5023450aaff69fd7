/*
 * Runs a captcha check for an account and reports the result to a GeetestCallback. The init block
 * picks a captcha id from a preference flag, creates a CommonGT4GeetestHelper with it and
 * registers a listener on it. customVerity stores the account and starts the helper. On success,
 * fields from the result JSON are copied under new key names and passed, with the stored account,
 * to onSuccess. destroy and configurationChanged only forward to the helper.
 */
package com.talberel.common.verify

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.talberel.base.preference.PreferencesUtil

class CommonGT4GeetestManager(context: Context, callback: GeetestCallback) {
    private val TAG = "CommonGT4GeetestManager"
    var geetestCallback: GeetestCallback? = null
    var mCommonGT4GeetestHelper: CommonGT4GeetestHelper? = null
    var account: AccountInfo? = null

    interface GeetestCallback {
        /**
         * @param account 查询的账号
         * @param jsonObject  数据校验 结果
         */
        fun onSuccess(account: AccountInfo, jsonObject: JSONObject?)

        /**
         * 极验返回错误
         */
        fun onFailure()
    }

    fun destroy() {
        mCommonGT4GeetestHelper?.destroy()
    }

    fun configurationChanged(newConfig: Configuration) {
        mCommonGT4GeetestHelper?.configurationChanged(newConfig)
    }

    /**
     * 极验验证
     *
     * @param account 账号
     */
    fun customVerity(account: AccountInfo) {
        // With no helper, the account is not stored and no check starts.
        mCommonGT4GeetestHelper?.let {
            this.account = account
            it.customVerity()
        }
    }

    private fun initGeetestData() {
        mCommonGT4GeetestHelper?.let { helper ->
            helper.setGeeTestValidListener(object : CommonGT4GeetestHelper.GeeTestValidListener {
                override fun validateSuccess(result: String) {
                    var jsonObject: JSONObject? = null
                    val resultInfo = JSONObject()
                    // An empty result leaves jsonObject null, so neither onSuccess nor onFailure
                    // is called.
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            jsonObject = JSON.parseObject(result)
                            resultInfo["lotNumber"] = jsonObject.getString("lot_number")
                            resultInfo["captchaOutput"] = jsonObject.getString("captcha_output")
                            resultInfo["passToken"] = jsonObject.getString("pass_token")
                            resultInfo["genTime"] = jsonObject.getString("gen_time")
                            resultInfo["captchaId"] = jsonObject.getString("captcha_id")
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    jsonObject?.let {
                        // Success is reported only if customVerity stored an account first.
                        val userData = userAccount
                        if (userData != null) {
                            geetestCallback?.onSuccess(userData, resultInfo)
                        }
                    }
                }

                override fun validateFailed() {
                    geetestCallback?.onFailure()
                }
            })
        }
    }

    val userAccount: AccountInfo?
        get() = account

    init {
        geetestCallback = callback
        // The "ipc_is_test" flag, false by default, chooses between the two captcha ids.
        val captchaId: String = if (PreferencesUtil.getInstance().getAppStatusBoolean("ipc_is_test", false)) {
            "YOUR_TEST_CAPTCHA_ID"
        } else {
            "YOUR_CAPTCHA_ID"
        }
        mCommonGT4GeetestHelper = CommonGT4GeetestHelper.newInstance(context, captchaId)
        // This runs after geetestCallback is set, so the listener can report results to it.
        initGeetestData()
    }
}
