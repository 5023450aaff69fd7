/*
 * Holds one share platform's on/off switch, app id and app key as a serializable bean, and prints
 * all three fields in toString.
 */
package com.lc.lib.share.platform;

import java.io.Serializable;

/**
 * 分享平台信息配置
 */

public class SharePlatformInfo implements Serializable {

  /**
   * Stays false until setEnable turns it on, so a platform counts as disabled by default.
   */
  private boolean enable = false;
  private String appId;
  private String appKey;

  public String getAppId() {
    return appId;
  }

  public String getAppKey() {
    return appKey;
  }

  public boolean isEnable() {
    return enable;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setAppKey(String appKey) {
    this.appKey = appKey;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  @Override
  public String toString() {
    return "SharePlatformInfo{" +
      "enable=" + enable +
      ", appId='" + appId + '\'' +
      ", appKey='" + appKey + '\'' +
      '}';
  }
}
