package unnamed;

import android.text.TextUtils;

import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.IRnApp;

/**
 * Shared behaviour of the IBundleCache implementations.
 */
public class BundleCacheUtil {

    /**
     * A recorded bundle serves an app when app id and gray flag match and its version is at least
     * the one the app asks for.
     */
    public static boolean available(IBundleCache cache, IRnApp app) {
        if (app == null) {
            return false;
        }
        return TextUtils.equals(nonNull(cache.getAppId()), nonNull(app.getAppId()))
                && TextUtils.equals(nonNull(cache.getGrayFlag()), nonNull(app.getGrayFlag()))
                && !RnAppDefaults.isNewerVersion(app.getBundleVersion(), cache.getVersion());
    }

    /**
     * appId + grayFlag, the same key as RnAppDefaults.getUniId.
     */
    public static String getUniId(IBundleCache cache) {
        return nonNull(cache.getAppId()) + nonNull(cache.getGrayFlag());
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
