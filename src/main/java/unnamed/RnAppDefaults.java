package unnamed;

import android.text.TextUtils;

import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.react.RNConfigManager;

/**
 * Shared behaviour of the IRnApp implementations (the defaults an interface would give them). Each
 * value is offered under both names its callers use.
 */
public class RnAppDefaults {

    /**
     * appId + grayFlag: the key an app's downloaded bundle is recorded under.
     */
    public static String getUniId(IRnApp app) {
        return nonNull(app.getAppId()) + nonNull(app.getGrayFlag());
    }

    public static String uniIdOf(IRnApp app) {
        return getUniId(app);
    }

    public static String getBundleVersion(IRnApp app) {
        return "";
    }

    public static String bundleVersionOf(IRnApp app) {
        return getBundleVersion(app);
    }

    public static String getGrayFlag(IRnApp app) {
        return "";
    }

    public static String grayFlagOf(IRnApp app) {
        return getGrayFlag(app);
    }

    public static String language(IRnApp app) {
        return RNConfigManager.getInstance().getLanguage();
    }

    public static String getLanguage(IRnApp app) {
        return language(app);
    }

    public static String languageOf(IRnApp app) {
        return language(app);
    }

    /**
     * app can serve the request other: same app id and gray flag, and a version at least the one
     * asked for.
     */
    public static boolean available(IRnApp app, IRnApp other) {
        if (other == null) {
            return false;
        }
        return TextUtils.equals(nonNull(app.getAppId()), nonNull(other.getAppId()))
                && TextUtils.equals(nonNull(app.getGrayFlag()), nonNull(other.getGrayFlag()))
                && !isNewerVersion(other.getBundleVersion(), app.getBundleVersion());
    }

    public static boolean isAvailable(IRnApp app, IRnApp other) {
        return available(app, other);
    }

    /**
     * Orders by app id, then gray flag, then version.
     */
    public static int compareTo(IRnApp app, IRnApp other) {
        if (other == null) {
            return 1;
        }
        int c = nonNull(app.getAppId()).compareTo(nonNull(other.getAppId()));
        if (c == 0) {
            c = nonNull(app.getGrayFlag()).compareTo(nonNull(other.getGrayFlag()));
        }
        if (c == 0) {
            c = compareVersion(app.getBundleVersion(), other.getBundleVersion());
        }
        return c;
    }

    public static int compareToApp(IRnApp app, IRnApp other) {
        return compareTo(app, other);
    }

    public static int compareApp(IRnApp app, IRnApp other) {
        return compareTo(app, other);
    }

    /**
     * True when version is newer than than (e.g. "1.10.0" against "1.9.2"); an empty version is
     * older than any other.
     */
    public static boolean isNewerVersion(String version, String than) {
        return compareVersion(version, than) > 0;
    }

    /**
     * Compares dotted versions part by part, numerically where both parts are numbers.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = nonNull(a).trim().split("[._-]");
        String[] pb = nonNull(b).trim().split("[._-]");
        if (nonNull(a).trim().isEmpty() || nonNull(b).trim().isEmpty()) {
            return Boolean.compare(!nonNull(a).trim().isEmpty(), !nonNull(b).trim().isEmpty());
        }
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            if (x.matches("\\d+") && y.matches("\\d+")) {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } else {
                c = x.compareToIgnoreCase(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
