/*
 * Static helpers in a companion object that read this app's version from PackageManager, the SDK
 * level, device model, VM heap limit and current language, and probe for an executable su binary.
 * Root detection checks a fixed list of system directories first and then each PATH directory; a
 * hit in either makes isRootSystem true. The constructor throws, so only the companion members are
 * usable.
 */
package com.talberel.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.LocaleList
import java.io.File
import java.util.Locale

class AppUtils {
    companion object {
        //版本名
        fun getVerName(context: Context): String {
            // The lookup is for this app's own package; if it throws NameNotFoundException the
            // name falls back to "".
            return try {
                val packageName = context.packageName
                context.packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
        }


        //版本号
        fun getVerCode(context: Context): Int {
            // -1 marks a failed lookup, so callers can tell it from a real version code.
            return try {
                val packageName = context.packageName
                context.packageManager.getPackageInfo(packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                -1
            }
        }

        val sdkVersion: Int
            get() = Build.VERSION.SDK_INT

        //手机型号
        val mobileModel: String
            get() = (Build.MODEL ?: "").trim { it <= ' ' }

        //获取虚拟机内存信息
        val maxMemory: Long
            get() = Runtime.getRuntime().maxMemory() / 1024

        const val DEBUG = true

        const val TAG = "AppUtils"

        /**
         * Falls back to "en" whenever no locale can be read.
         */
        fun getAppLanguage(context: Context): String {
            val language: String?
            val currentLocale: Locale?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On N and later the first entry of the default LocaleList is the top user
                // preference; an empty list gives null, which leads to "en".
                currentLocale = if (LocaleList.getDefault().size() > 0) {
                    LocaleList.getDefault().get(0)
                } else {
                    null
                }
            } else {
                // Before N the single configuration locale is the only source.
                @Suppress("DEPRECATION")
                currentLocale = context.resources.configuration.locale
            }
            if (currentLocale != null) {
                // Locale.language yields the bare language code, e.g. "zh" for zh_CN.
                language = currentLocale.language
            } else {
                language = "en"
            }
            return language
        }

        /**
         * The fixed directories are checked first and short-circuit the PATH scan.
         */
        val isRootSystem: Boolean
            /**
             * 判断是否有root权限
             */
            get() = hasSuInStandardDirs() || hasSuInPath()

        /**
         * Gives Java a distinct method name so this function does not clash with the property
         * getter, which the JVM also names isRootSystem().
         */
        @JvmName("checkRootSystem")
        fun isRootSystem(): Boolean = isRootSystem

        @SuppressLint("SdCardPath")
        fun hasSuInStandardDirs(): Boolean {
            val paths = arrayOf(
                    "/system/bin/",
                    "/system/xbin/",
                    "/system/sbin/",
                    "/sbin/",
                    "/vendor/bin/")
            try {
                for (path in paths) {
                    val su = File(path + "su")
                    // A file must both exist and be executable; an exception ends the whole scan
                    // with false, skipping the remaining paths.
                    if (su.exists() && su.canExecute()) {
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        fun hasSuInPath(): Boolean {
            val pathDirs = pathEntries
            var f: File
            try {
                for (element in pathDirs) {
                    // Same test as the fixed-directory scan, applied to each PATH entry in order.
                    f = File(element, "su")
                    println("f.getAbsolutePath():" + f.absolutePath)
                    if (f.exists() && f.canExecute()) {
                        return true
                    }
                }
            } catch (e: Exception) {

            }

            return false
        }

        val pathEntries: List<String>
            get() {
                // Splitting on ':' turns "/sbin:/system/bin" into ["/sbin", "/system/bin"].
                val path = System.getenv("PATH")
                return listOf(*path.split(":").toTypedArray())
            }
    }


    constructor() {
        throw Error("Do not need instantiate!")
    }
}
