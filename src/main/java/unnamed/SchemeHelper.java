package unnamed;

import com.lc.lib.dispatch.ProtocolConfigManager;

/**
 * The short form of a protocol scheme ("lcd://" → "lcd:"), which ActionHelper turns into the full
 * scheme.
 */
public class SchemeHelper {
    public static String getExtScheme(ProtocolConfigManager.IProtocolScheme scheme) {
        String main = scheme.getScheme();
        return main.endsWith("://") ? main.substring(0, main.length() - 2) : main;
    }
}
