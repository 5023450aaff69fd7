package com.lc.lib.dispatch;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app plugs into the dispatch: the protocol scheme and the container that opens plain
 * web URLs.
 */
public class ProtocolConfigManager {

    private static volatile ProtocolConfigManager instance;

    private IWebContainer container;
    private IProtocolScheme protocolScheme;

    public static ProtocolConfigManager getInstance() {
        if (instance == null) {
            synchronized (ProtocolConfigManager.class) {
                if (instance == null) {
                    instance = new ProtocolConfigManager();
                }
            }
        }
        return instance;
    }

    public IWebContainer getContainer() {
        return container;
    }

    public void setContainer(IWebContainer container) {
        this.container = container;
    }

    public IProtocolScheme getProtocolScheme() {
        return protocolScheme;
    }

    public void setProtocolScheme(IProtocolScheme protocolScheme) {
        this.protocolScheme = protocolScheme;
    }

    /**
     * The other prefixes that stand for the main scheme; empty when the scheme gives none.
     */
    public List<String> getExtScheme() {
        List<String> schemes = new ArrayList<>();
        if (protocolScheme != null && !TextUtils.isEmpty(protocolScheme.getExtScheme())) {
            schemes.add(protocolScheme.getExtScheme());
        }
        return schemes;
    }

    public interface IWebContainer {
        void openUrl(Activity activity, String url);
    }

    public interface IProtocolScheme {
        /**
         * The main scheme with its separator, e.g. "lcd://".
         */
        String getScheme();

        String getExtScheme();
    }
}
