package unnamed;

import com.lc.lib.dispatch.ProtocolConfigManager;
import com.lc.lib.dispatch.bean.UriBean;
import com.lc.lib.dispatch.protocol.IProtocolUrl;
import com.lc.lib.dispatch.util.UrlUtil;

import android.text.TextUtils;

/**
 * Whether a URL addresses a protocol: its module and method (after the main scheme) equal the
 * protocol's.
 */
public class UrlComparator {
    public static boolean compare(IProtocolUrl protocolUrl, String url) {
        ProtocolConfigManager.IProtocolScheme scheme = ProtocolConfigManager.getInstance().getProtocolScheme();
        if (url == null || scheme == null) {
            return false;
        }
        UriBean uriBean = UrlUtil.buildUriBean(url, scheme.getScheme());
        return uriBean != null && TextUtils.equals(uriBean.getModule(), protocolUrl.module())
                && TextUtils.equals(uriBean.getMethod(), protocolUrl.method());
    }
}
