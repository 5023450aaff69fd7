/*
 * String keys for the Intent extras that configure a React Native page and carry its result back
 * to the caller.
 */
package com.lc.lib.rn.react.constants;

public interface Extras {

    /**
     * 外部传入的数据
     */
    String EXTRA_BUNDLE_PATH = "bundlePath";
    String EXTRA_MODULE_KEY = "moduleKey";
    String EXTRA_MODULE_NAME = "moduleName";
    String EXTRA_GRAY_FLAG = "grayFlag";
    String EXTRA_BUNDLE_VERSION = "bundleVersion";
    String EXTRA_BUNDLE_HASH = "bundleHash";

    /**
     * AsyncReactActivity writes its own hashCode under this key and the protocol scheme under
     * EXTRA_SCHEME, before it hands the extras to its delegate.
     */
    String EXTRA_PAGE_ID = "containerKey";
    String EXTRA_LOAD_TYPE = "passName";
    String EXTRA_SCHEME = "nativeHost";
    String EXTRA_LANGUAGE_PATH = "languagePath";

    String EXTRA_RECORD_COST = "downLoadTimeMillis";

    /**
     * The request id links three steps: setResult caches under it, finish sends an event under it,
     * and RNPageHelper registers the page by it.
     */
    String EXTRA_REQUEST_ID = "extra_request_id";

    String EXTRA_RN_SESSION_RESULT = "extra_rn_session_result";

}
