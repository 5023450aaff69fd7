/*
 * Path, extra-key and request-code constants for launching the React Native pages.
 */
package com.lc.lib.rn.react.constants;

public interface Constants {
    String PATH_REACT_NATIVE_ACTIVITY = "/RN/ReactBaseActivity";
    String PATH_UNPACK_REACT_NATIVE_ACTIVITY = "/RN/AsyncReactActivity";
    String PATH_DEBUG_UNPACK_REACT_NATIVE_ACTIVITY = "/RN/AsyncReactDebugActivity";
    String BK_PARAM_KEY = "buriedInfo";
    int REQUEST_RN_CODE = 0xaf;
}
