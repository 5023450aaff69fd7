/*
 * Orders tasks so that lower priority values come first; equal priorities compare as equal.
 */
package com.lc.lf.api.init;

import java.util.Comparator;

/**
 * 按 priority 升序比较初始化任务。
 */
public class InitCompare implements Comparator<IAppInit> {
    @Override
    public int compare(IAppInit o1, IAppInit o2) {
        return Integer.compare(o1.priority(), o2.priority());
    }
}
