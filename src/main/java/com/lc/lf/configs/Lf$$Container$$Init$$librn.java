/*
 * Startup-task table for the librn module. The constructor fills a list with one RectNativeInit,
 * and provideInits returns that same list on every call.
 */
package com.lc.lf.configs;

import com.lc.lf.api.init.IAppInit;
import com.lc.lf.api.init.IInitContainer;
import com.lc.lib.rn.dispatch.init.RectNativeInit;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$librn implements IInitContainer {
    private Collection<IAppInit> inits = new ArrayList<>();

    public Lf$$Container$$Init$$librn() {
        inits.add(new RectNativeInit());
    }

    @Override
    public Collection<IAppInit> provideInits() {
        // The live list is returned, so a caller that changes it changes this table.
        return inits;
    }
}
