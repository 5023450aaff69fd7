package unnamed;

import com.lc.lib.rn.react.IBundleJsInfo;
import com.lc.lib.rn.react.RNConfigManager;

/**
 * Defaults of the IBundleJsInfo values a bundle description does not carry itself.
 */
public class BundleJsInfoUtil {

    public static String getSourceType(IBundleJsInfo info) {
        return "server";
    }

    /**
     * Empty: no language file to download.
     */
    public static String getLanguageUrl(IBundleJsInfo info) {
        return "";
    }

    public static boolean preload(IBundleJsInfo info) {
        return false;
    }

    public static int preloadPriority(IBundleJsInfo info) {
        return 1;
    }

    public static String getLanguage(IBundleJsInfo info) {
        return RNConfigManager.getInstance().getLanguage();
    }

    public static String getVersion(IBundleJsInfo info) {
        return "";
    }

    public static boolean appForceUpdate(IBundleJsInfo info) {
        return false;
    }
}
