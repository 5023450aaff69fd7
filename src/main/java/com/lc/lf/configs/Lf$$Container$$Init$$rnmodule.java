/*
 * Supplies LCProtocolInit and LCRNInit to InitManager through provideInits; the list is filled
 * once in the constructor and returned without copying.
 */
package com.lc.lf.configs;

import com.talberel.rnmodule.init.LCProtocolInit;
import com.talberel.rnmodule.init.LCRNInit;
import com.lc.lf.api.init.IAppInit;
import com.lc.lf.api.init.IInitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$rnmodule implements IInitContainer {
    private Collection<IAppInit> inits = new ArrayList<>();

    public Lf$$Container$$Init$$rnmodule() {
        inits.add(new LCProtocolInit());
        inits.add(new LCRNInit());
    }

    @Override
    public Collection<IAppInit> provideInits() {
        return inits;
    }
}
