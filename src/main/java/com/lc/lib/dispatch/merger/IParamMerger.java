package com.lc.lib.dispatch.merger;

import java.util.Map;

/**
 * Adds or replaces parameters of an action after its URL query is read.
 */
public interface IParamMerger {
    void merge(Map<String, Object> params);
}
