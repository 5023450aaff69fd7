/*
 * Supplies this module's three startup tasks to InitManager, added as PushInit, MessageInit,
 * PushInitManager. InitManager re-sorts each period list with InitCompare, so this order decides
 * only between tasks that InitCompare ranks equal.
 */
package com.lc.lf.configs;

import com.lc.lf.api.init.IAppInit;
import com.lc.lf.api.init.IInitContainer;
import com.mm.android.messagemodule.init.MessageInit;
import com.mm.android.messagemodule.init.PushInit;
import com.mm.android.messagemodule.init.PushInitManager;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$messagemodule implements IInitContainer {
    private Collection<IAppInit> inits = new ArrayList<>();

    public Lf$$Container$$Init$$messagemodule() {
        inits.add(new PushInit());
        inits.add(new MessageInit());
        inits.add(new PushInitManager());
    }

    @Override
    public Collection<IAppInit> provideInits() {
        return inits;
    }
}
