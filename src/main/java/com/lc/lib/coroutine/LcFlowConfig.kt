package com.lc.lib.coroutine

/**
 * Loading hooks of an LcFlowController: fire() calls showLoading when a flow starts and
 * dismissLoading when it completes, fails or is cancelled.
 */
class LcFlowConfig {

    var showLoading: (() -> Unit)? = null

    var dismissLoading: (() -> Unit)? = null
}
