/*
 * Builds the list of protocol entries on first request by creating each generated
 * IProtocolContainer class and collecting its entries. The class names come from getClassNames,
 * which reuses the stored name set while the app version is unchanged and rescans the package
 * otherwise. getActionProtocols is synchronized, so the load runs once even under concurrent
 * calls, and every later call returns the same list.
 */
package com.lc.lib.dispatch;

import android.content.Context;
import android.content.SharedPreferences;

import com.lc.annotation.api.IProtocolContainer;
import com.lc.annotation.model.ProtocolInfo;
import com.lc.lf.utils.ClassUtils;
import com.lc.lf.utils.PackageUtils;
import com.lc.stl.helper.ContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Loads the generated protocol tables (com.lc.lf.configs.Lf$$Container$$Protocol$$*) once. The
 * tables are found as InitManager finds its init tables: by scanning the package, with the class
 * list kept under the same preference (SP_INIT_CACHE / INIT_MAP) until the app version changes.
 */
public class ProtocolCacheManager {

    private static final String PACKAGE = "com.lc.lf.configs";
    /**
     * Only names starting with this prefix are loaded; other classes in the scanned package share
     * the cached name set but are passed over here.
     */
    private static final String PREFIX = "com.lc.lf.configs.Lf$$Container$$Protocol";

    private static volatile ProtocolCacheManager instance;

    /**
     * Null until the first getActionProtocols call; after that it is never replaced, so a failed
     * or empty load is not retried in the same process.
     */
    private List<ProtocolInfo> actionProtocols;

    public static ProtocolCacheManager getInstance() {
        if (instance == null) {
            synchronized (ProtocolCacheManager.class) {
                if (instance == null) {
                    instance = new ProtocolCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * The entries of every table; a table that cannot be created is logged and skipped.
     */
    public synchronized Collection<ProtocolInfo> getActionProtocols() {
        if (actionProtocols == null) {
            actionProtocols = new ArrayList<>();
            Context context = ContextHelper.getAppContext();
            try {
                for (String className : getClassNames(context)) {
                    if (className.startsWith(PREFIX)) {
                        try {
                            Class<?> cls = Class.forName(className);
                            // A class that matches the prefix but is not a container is skipped
                            // without a log line.
                            if (!IProtocolContainer.class.isAssignableFrom(cls)) {
                                continue;
                            }
                            // getConstructor needs a public no-argument constructor. Catching
                            // Throwable means an initializer or linkage error in one table still
                            // lets the remaining tables load.
                            IProtocolContainer container = (IProtocolContainer) cls.getConstructor().newInstance();
                            Collection<ProtocolInfo> protocols = container.provideProtocols();
                            if (protocols != null) {
                                actionProtocols.addAll(protocols);
                            }
                        } catch (Throwable e) {
                            DispatchLog.instance.e("load protocol table fail " + className, e);
                        }
                    }
                }
            } catch (Exception e) {
                // A failed scan ends the loop; entries added before the failure stay in the list.
                DispatchLog.instance.e("scan protocol tables fail", e);
            }
        }
        return actionProtocols;
    }

    private static Set<String> getClassNames(Context context) throws Exception {
        SharedPreferences sp = context.getSharedPreferences("SP_INIT_CACHE", Context.MODE_PRIVATE);
        if (!PackageUtils.isNewVersion(context)) {
            Set<String> cached = sp.getStringSet("INIT_MAP", null);
            if (cached != null && !cached.isEmpty()) {
                return cached;
            }
        }
        // If the scan throws, updateVersion below is skipped, so the next process start scans
        // again.
        Set<String> classNames = ClassUtils.getFileNameByPackageName(context, PACKAGE);
        // An empty scan is not stored, so while it stays empty every call finds no cached set and
        // scans again, even though the version is recorded below.
        if (!classNames.isEmpty()) {
            sp.edit().putStringSet("INIT_MAP", classNames).apply();
        }
        PackageUtils.updateVersion(context);
        return classNames;
    }
}
