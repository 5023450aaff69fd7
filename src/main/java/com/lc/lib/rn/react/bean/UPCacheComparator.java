package com.lc.lib.rn.react.bean;

import java.util.Comparator;

/**
 * Most used first, so the preload slots go to the bundles opened most often.
 */
public class UPCacheComparator implements Comparator<UnpackPreloadCache> {
    @Override
    public int compare(UnpackPreloadCache o1, UnpackPreloadCache o2) {
        return Integer.compare(o2.getCount(), o1.getCount());
    }
}
