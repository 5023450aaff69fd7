package com.lc.lib.ui.smartrefresh.constant;

/**
 * Normal: a pull refreshes. Full: a pull past twice the normal height opens the full header
 * instead (GDFullRefreshLayout).
 */
public enum RefreshMode {
    Normal,
    Full
}
