/*
 * Supplies the header values and request signature that the network layer asks for through
 * INetworkRequiredInfo. getDate, getNonce and getClientUa each create a fresh value and also store
 * it in a HEAD_ field. getSignature reads those stored fields instead of making new ones. So for
 * the signature to match the headers actually sent, those getters and setContentMD5 must run for
 * the same request before getSignature.
 */
package com.talberel.lechengyi

import android.app.Application
import android.os.Build
import android.text.TextUtils
import com.talberel.base.BaseApp
import com.talberel.base.preference.PreferencesUtil
import com.talberel.base.utils.AppUtils
import com.talberel.common.net.INetworkRequiredInfo
import com.talberel.common.utils.Base64Utils
import com.talberel.common.utils.MD5Helper
import com.talberel.common.utils.RequestUtils
import com.talberel.common.utils.TimeUtils
import com.google.gson.Gson
import java.util.HashMap
import java.util.Locale

class NetWorkRequestInfo :INetworkRequiredInfo{
    /**
     * Holds the value last passed to setContentMD5. It stays null until then and goes into the
     * signature map as null.
     */
    var contentTypeMd5: String? =null
    /**
     * HEAD_NONCE, HEAD_DATE and HEAD_CLIENT start empty and are only filled by getNonce, getDate
     * and getClientUa. A signature built before those calls uses empty strings.
     */
    var HEAD_NONCE :String = ""
    var HEAD_DATE :String = ""
    var HEAD_CLIENT :String = ""

    override fun getApplicationContext(): Application {
        return BaseApp.context
    }

    override fun getAppVersionCode(): String {
        return "20"
    }

    override fun getAppVersionName(): String {
        return "2.6.0"
    }

    override fun getClientType(): String {
        return "phone"
    }

    override fun getClientOS(): String {
        return "Android"
    }

    override fun getClientOv(): String {
        return "Android ${Build.VERSION.RELEASE}"
    }

    override fun getTerminalModel(): String {
        return android.os.Build.MODEL
    }

    override fun getDate(): String {
        // Each call makes a new date and overwrites the stored one, so calling it again after
        // signing breaks the match with the signature.
        HEAD_DATE = RequestUtils.dateString()
        return HEAD_DATE
    }

    override fun getTtid(): String {
        return RequestUtils.createTTID()
    }

    override fun getSession(): String {
        return PreferencesUtil.getInstance().getCodeString("token","")
    }

    override fun getNonce(): String {
        // Makes a new 32-length nonce on every call and replaces the stored one.
        HEAD_NONCE = RequestUtils.randomNonce(32)
        return HEAD_NONCE
    }

    override fun getUserName(): String {
        val userName = PreferencesUtil.getInstance().getCodeString("user_key","default")
        // A stored empty string maps to "default" as well, not just a missing key.
        return if ("" ==userName) "default" else userName
    }

    fun getUserPassword(): String {
        return PreferencesUtil.getInstance().getCodeString("user_password","")
    }

    override fun getClientUa(): String {
        // getTerminalId() is evaluated as the default argument on every call, even when android_id
        // is already stored.
        val androidID =
            PreferencesUtil.getInstance().getCodeString("android_id",getTerminalId())
        //step 1 将headers 保存到 map 中
        val headers = HashMap<String, String>()
        headers["clientType"] = getClientType()
        headers["clientVersion"] = getAppVersionCode()
        headers["clientOS"] = getClientOS()
        headers["clientOV"] = getClientOv()
        headers["terminalModel"] = getTerminalModel()
        headers["terminalId"] = androidID
        headers["ttid"] = getTtid()
        headers["appid"] = "lcy"
        headers["timezoneOffset"] = getTimezoneOffset()
        headers["project"] = "Base"
        // A null language becomes an empty string because the map only holds non-null Strings.
        headers["language"] = getlanguage() ?: ""
        val gson = Gson()
        // Gson writes the keys in HashMap iteration order, not in insertion order.
        val headerJson = gson.toJson(headers)
        // step 2 将 Headers 转化为 Json 格式
        var clientUa = headerJson
        // step 3 BASE64
        clientUa = Base64Utils.encodeToString(clientUa.encodeToByteArray())

        HEAD_CLIENT = clientUa
        // The encoded value is also saved under client_ua, replacing any earlier one.
        PreferencesUtil.getInstance().putCodeString("client_ua",HEAD_CLIENT)
        return HEAD_CLIENT
    }

    override fun setContentMD5(contentMd5: String?) {
        this.contentTypeMd5 = contentMd5
    }

    override fun getSignature(): String {
        val headers = HashMap<String, String?>()
        headers["content_md5"] = contentTypeMd5
        headers["x-lcd-client-ua"] = HEAD_CLIENT
        headers["x-lcd-date"] = HEAD_DATE
        headers["x-lcd-nonce"] = HEAD_NONCE
        headers["x-lcd-session-id"] = getSession()
        headers["x-lcd-user-key"] = getUserName()
        val session = getSession()
        // Without a session the stored password signs the request, otherwise the session's MD5
        val password = if (TextUtils.isEmpty(session)) getUserPassword() else {
            // Locale.ROOT keeps the lowercasing of the hex string the same on every device locale.
            MD5Helper.encode(session).lowercase(Locale.ROOT)
        }

        return RequestUtils.getSignature(headers, password)
    }

    override fun getTerminalId(): String {
        return RequestUtils.getAndroidID()
    }

    override fun getTimezoneOffset(): String {
        return TimeUtils.getTimeZone().toString()
    }

    override fun getlanguage(): String? {
        return AppUtils.getAppLanguage(BaseApp.context)
    }
}
