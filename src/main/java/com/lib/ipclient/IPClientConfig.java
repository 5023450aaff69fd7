package com.lib.ipclient;

/**
 * What ImouToolActivity shows and whom it tells when the tool launches the app.
 */
public class IPClientConfig {

    public static int toolLayout;

    public static OnToolLaunchListener listener;
}
