/*
 * Keeps a process-wide map from platform name to its SharePlatformInfo, filled by parsing JSON
 * strings with JsonHelper. The singleton is built lazily through the holder class. Its constructor
 * snapshots the map, loads the Wechat and WechatMoments defaults, then writes the snapshot back,
 * so earlier registrations win over the defaults.
 */
package com.lc.lib.share.platform;

import com.lc.btl.lf.helper.JsonHelper;

import java.util.HashMap;
import java.util.Map;

public class SharePlatformManager {

  /**
   * One static map is shared by every instance and every static call.
   */
  public static final Map<String, SharePlatformInfo> platformInfos = new HashMap<>();

  /**
   * Every construction registers the defaults. Any Wechat or WechatMoments entry registered
   * earlier is kept.
   */
  public SharePlatformManager() {
    Map<String, SharePlatformInfo> registered = new HashMap<>(platformInfos);
    loadDefaults();
    platformInfos.putAll(registered);
  }

  /**
   * Calling this directly, outside the constructor, overwrites any existing entries for these two
   * names.
   */
  public static void loadDefaults() {
    registerPlatform("Wechat", "{\"enable\":false,\"appId\":\"YOUR_WECHAT_APP_ID\",\"appKey\":\"YOUR_WECHAT_APP_KEY\",\"name\":\"Wechat\"}");
    registerPlatform("WechatMoments", "{\"enable\":false,\"appId\":\"YOUR_WECHAT_APP_ID\",\"appKey\":\"YOUR_WECHAT_APP_KEY\",\"name\":\"WechatMoments\"}");
  }

  public static void registerPlatform(String platformName, String json) {
    if (platformName == null || json == null) {
      return;
    }
    SharePlatformInfo sharePlatformInfo = JsonHelper.fromJson(json, SharePlatformInfo.class);
    // If parsing yields null, nothing is stored and any older entry for the name stays.
    if (sharePlatformInfo != null) {
      platformInfos.put(platformName, sharePlatformInfo);
    }
  }

  public Map<String, SharePlatformInfo> getPlatformConfigs() {
    // Returns the live static map, so callers' changes affect all users.
    return platformInfos;
  }

  public static SharePlatformManager getInstance() {
    return LazyHolder.INSTANCE;
  }

  public static final class LazyHolder {

    public static SharePlatformManager INSTANCE = new SharePlatformManager();
  }
}
