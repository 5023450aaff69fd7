package unnamed;

import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.react.bean.RNBundleCache;
import com.lc.lib.rn.react.bean.RnRunningApp;

/**
 * The bundle record of a running app: its path, hash, version, id, flag and unpack mode.
 */
public class RnRunningAppCacheUtil {
    public static IBundleCache getBundleCache(RnRunningApp app) {
        return new RNBundleCache(app, app.getHash(), app.getBundlePath());
    }
}
