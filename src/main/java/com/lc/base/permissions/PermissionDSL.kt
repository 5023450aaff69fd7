package com.lc.base.permissions

/**
 * Options and result callbacks of one permission request (PermissionBuilder reads them); each
 * call replaces the earlier value.
 */
class PermissionDSL {
    var skipTips: Boolean = false
    var skipSetting: Boolean = false
    var tipContent: String? = null
    var onGranted: ((MutableList<String>) -> Unit)? = null
    var onDenied: ((MutableList<String>) -> Unit)? = null
    var onAllGranted: (() -> Unit)? = null
    var onAllDenied: (() -> Unit)? = null
    var onDoNotCare: (() -> Unit)? = null

    /** Requests at once, without the rationale dialog. */
    fun skipTips(skip: Boolean) {
        skipTips = skip
    }

    /** On denial reports the result at once instead of offering the settings page. */
    fun skipSetting(skip: Boolean) {
        skipSetting = skip
    }

    /** Replaces the rationale text of every permission. */
    fun tipContent(content: String?) {
        tipContent = content
    }

    fun onGranted(listener: (MutableList<String>) -> Unit) {
        onGranted = listener
    }

    fun onDenied(listener: (MutableList<String>) -> Unit) {
        onDenied = listener
    }

    fun onAllGranted(listener: () -> Unit) {
        onAllGranted = listener
    }

    fun onAllDenied(listener: () -> Unit) {
        onAllDenied = listener
    }

    fun onDoNotCare(listener: () -> Unit) {
        onDoNotCare = listener
    }
}
