package com.lc.lib.ipc.client;

/**
 * Build constants of the IP-config client library (its module's generated BuildConfig).
 */
public final class BuildConfig {
    /**
     * Client protocol version published to the tool with the app version (an INTEGER column).
     */
    public static final int sdkVersion = 1;
}
