/*
 * Supplies a single startup task, LcyToolInit, to InitManager, which instantiates this class
 * because its name carries the init container prefix.
 */
package com.lc.lf.configs;

import com.talberel.lechengyi.init.LcyToolInit;
import com.lc.lf.api.init.IAppInit;
import com.lc.lf.api.init.IInitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$app implements IInitContainer {
    private Collection<IAppInit> inits = new ArrayList<>();

    public Lf$$Container$$Init$$app() {
        inits.add(new LcyToolInit());
    }

    @Override
    public Collection<IAppInit> provideInits() {
        return inits;
    }
}
