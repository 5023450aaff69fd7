/*
 * Lists the class names under a package by opening the app's base APK and any split APKs as
 * DexFile and filtering their entries by prefix. getSourcePaths supplies the APK paths, and
 * getFileNameByPackageName reads them one after another into a single set.
 */
package com.lc.lf.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dalvik.system.DexFile;

/**
 * 扫描应用的 dex，找出某个包下的所有类名（生成的初始化表、协议表都放在固定的包里）。
 */
public class ClassUtils {

    public static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        // A set, so a class found in several APKs is listed once.
        Set<String> classNames = Collections.synchronizedSet(new HashSet<String>());
        for (String path : getSourcePaths(context)) {
            // An IOException while opening any one APK ends the whole scan, and names found so far
            // are lost.
            DexFile dexFile = new DexFile(path);
            try {
                Enumeration<String> entries = dexFile.entries();
                while (entries.hasMoreElements()) {
                    String className = entries.nextElement();
                    // This is a plain string prefix test, so "com.lc.lf.configs" also matches
                    // classes in a package such as "com.lc.lf.configsX".
                    if (className.startsWith(packageName)) {
                        classNames.add(className);
                    }
                }
            } finally {
                // Each DexFile is closed even when reading its entries throws.
                dexFile.close();
            }
        }
        return classNames;
    }

    public static List<String> getSourcePaths(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        List<String> sourcePaths = new ArrayList<>();
        sourcePaths.add(applicationInfo.sourceDir);
        // splitSourceDirs is null when the app is installed as a single APK, so only the base path
        // is scanned.
        if (applicationInfo.splitSourceDirs != null) {
            Collections.addAll(sourcePaths, applicationInfo.splitSourceDirs);
        }
        return sourcePaths;
    }
}
