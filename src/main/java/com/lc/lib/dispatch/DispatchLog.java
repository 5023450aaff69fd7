package com.lc.lib.dispatch;

import com.lc.lib.dispatch.util.Logger;

/**
 * Logger of the protocol dispatch.
 */
public class DispatchLog {
    public static final Logger instance = Logger.instance("Dispatch");
}
