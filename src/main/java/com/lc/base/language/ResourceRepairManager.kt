/*
 * Stores replacement strings per language, together with a list of keys that need replacing, and
 * looks up a string for the language currently in effect. The language comes from
 * MultiLanguages.getAppLanguage() when that is non-empty, otherwise from the system locale,
 * falling back to "en". The companion holds all shared state. mResourceMap is created only inside
 * instance(), so instance() must run before putLanguageData or getStringStr can see any data.
 */
package com.lc.base.language

import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class ResourceRepairManager {

    companion object {

        @Volatile
        @JvmStatic
        private var sInstance: ResourceRepairManager? = null
        /**
         * Maps a language key such as "zh_TW" to a map from string key to text.
         */
        private var mResourceMap: HashMap<String, HashMap<String, String>>? = null
        /**
         * Created lazily by putKeyData; stays null until then.
         */
        private var mKeysList: ArrayList<String>? = null

        @JvmStatic
        fun instance(): ResourceRepairManager {
            // Double-checked locking: only the first caller takes the lock and builds both the
            // instance and the map.
            if (sInstance == null) {
                synchronized(ResourceRepairManager::class.java) {
                    if (sInstance == null) {
                        sInstance = ResourceRepairManager()
                        mResourceMap = HashMap()
                    }
                }
            }
            return sInstance!!
        }
    }

    fun resolveLanguage(resources: Resources): String {
        val locale: Locale? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (LocaleList.getDefault().size() > 0) {
                LocaleList.getDefault()[0]
            } else {
                null
            }
        } else {
            resources.configuration.locale
        }
        var language = MultiLanguages.getAppLanguage()
        language = if (!TextUtils.isEmpty(language)) {
            // 语言比如 zh-Hans zh-Hant
            if (language.contains("-")) {
                // For "zh-Hant" this keeps only "zh"; the script is then recovered from the system
                // locale below.
                language.split("-").toTypedArray()[0]
            } else {
                language
            }
        } else {
            if (locale != null && !TextUtils.isEmpty(locale.language)) {
                locale.language
            } else {
                "en"
            }
        }

        // Example: app language empty, system locale tag "zh-Hant-TW" gives "zh", which is then
        // mapped to "zh_TW".
        if ("zh".equals(language, true) && locale != null) {
            language = mapChineseLocale(locale, language)
        }
        return language
    }

    fun mapChineseLocale(locale: Locale, language: String): String {
        var language1 = language
        // Only the system locale's tag is checked, so a tag like "zh-TW" without a script leaves
        // "zh" unchanged.
        when {
            // 检查是否是繁体中文
            locale.toLanguageTag().startsWith("zh-Hant") -> language1 = "zh_TW"
            // 检查是否是简体中文
            locale.toLanguageTag().startsWith("zh-Hans") -> language1 = "zh_CN"
            else -> {}
        }
        return language1
    }

    fun getStringStr(key: String, resources: Resources): String {
        val language = resolveLanguage(resources)
        var result = ""
        if (mResourceMap != null && !mResourceMap!!.isEmpty()) {
            for (languageKey in mResourceMap!!.keys.sortedByDescending { it.length }) {
                // The longest map key found inside the resolved language wins, case-insensitively,
                // so with both "zh" and "zh_TW" as keys, "zh_TW" matches "zh_TW".
                // If that language lacks the key, other languages are not tried.
                if (language.contains(languageKey, true)) {
                    // 只取第一个匹配的语言
                    val map = mResourceMap!![languageKey]?.get(key)
                    if (map != null) {
                        result = map
                    }
                    return result
                }
            }
        }
        // Returns "" when no data is loaded or no key matches.
        return result
    }

    fun putKeyData(list: List<String>) {
        if (mKeysList == null) {
            mKeysList = ArrayList()
        }
        mKeysList?.clear()
        mKeysList?.addAll(list)
    }

    fun putLanguageData(map: HashMap<String, HashMap<String, String>>) {
        // Clearing first replaces earlier data instead of merging with it.
        mResourceMap?.clear()
        mResourceMap?.putAll(map)
    }

    /**
     * 判断Key是否在需要修复的列表中
     * @param key 原Key
     * @return  是否包含该Key
     * */
    fun repairContainsKey(key: String): Boolean {
        // Returns false until putKeyData has been called.
        return mKeysList?.contains(key) == true
    }
}
