package com.talberel.rnmodule.init;

import android.app.Activity;
import android.app.Application;

import com.lc.lf.api.init.AbstractAppInit;
import com.lc.lib.dispatch.ProtocolConfigManager;

import unnamed.SchemeHelper;

public class LCProtocolInit extends AbstractAppInit {

    @Override
    public boolean canAsync() {
        // Reports that this init cannot run asynchronously.
        return false;
    }

    @Override
    public boolean doInit(Application application) {
        // openUrl ignores every URL, so links routed to the web container do nothing.
        ProtocolConfigManager.getInstance().setContainer(new ProtocolConfigManager.IWebContainer() {
            @Override
            public void openUrl(Activity activity, String s) {
            }
        });
        ProtocolConfigManager.getInstance().setProtocolScheme(new ProtocolConfigManager.IProtocolScheme() {
            @Override
            public String getScheme() {
                // Fixed primary scheme. The extended scheme is derived from this same scheme
                // object.
                return "lcd://";
            }

            @Override
            public String getExtScheme() {
                return SchemeHelper.getExtScheme(this);
            }
        });
        return true;
    }
}
