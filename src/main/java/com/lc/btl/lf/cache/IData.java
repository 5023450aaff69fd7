/*
 * Contract for objects exposing a string UUID identity.
 */
package com.lc.btl.lf.cache;

public interface IData {
    String getUUID();
}
