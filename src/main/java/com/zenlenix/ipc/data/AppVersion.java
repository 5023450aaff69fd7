package com.zenlenix.ipc.data;

/**
 * The client app as the tool knows it: its id (also its route), the key that signs the tool's
 * commands, and its version name.
 */
public class AppVersion {

    public String appid;
    public String aesKey;
    public String version;

    public AppVersion(String appid, String aesKey, String version) {
        this.appid = appid;
        this.aesKey = aesKey;
        this.version = version;
    }
}
