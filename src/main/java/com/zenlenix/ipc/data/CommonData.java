package com.zenlenix.ipc.data;

/**
 * Constants shared with the IP-config tool.
 */
public class CommonData {

    /**
     * Authority of the tool's provider that publishes its server port (table ipconfig_port).
     */
    public static final String PROVIDER_URL = "com.mm.lc.config.portprovider";

    /**
     * Routes of the apps on the bus.
     */
    public enum AppType {
        IpConfigTool
    }

    /**
     * Keys of the known client apps, used when a client gives none.
     */
    public enum AppVersion {
        Lechengyi("com.talberel.lechangeyi", "YOUR_IPC_APP_SECRET");

        public final String appid;
        public final String aesKey;

        AppVersion(String appid, String aesKey) {
            this.appid = appid;
            this.aesKey = aesKey;
        }

        public static String getAesKeyByAppid(String appid) {
            for (AppVersion version : values()) {
                if (version.appid.equals(appid)) {
                    return version.aesKey;
                }
            }
            return null;
        }
    }
}
