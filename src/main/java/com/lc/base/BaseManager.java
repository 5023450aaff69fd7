/*
 * LfManager base whose getHashMap hands out a String-keyed map built by Maps.newHash.
 */
package com.lc.base;

import com.lc.btl.lf.base.LfManager;
import com.lc.stl.util.lang.Maps;

import java.util.Map;

/***
 @description 基类Manager {@link LfManager}
 */

public class BaseManager extends LfManager {

    public Map<String, Object> getHashMap() {
        return Maps.newHash();
    }
}
