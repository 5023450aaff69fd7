/*
 * Key names for values kept in shared preferences.
 */
package com.lc.lib.rn.react.constants;

public interface Spkeys {
    String SP_UNPACK_CACHE = "sp_unpack_caches";
    String SP_CLEAR_VERSION = "sp_clear_version";

}
