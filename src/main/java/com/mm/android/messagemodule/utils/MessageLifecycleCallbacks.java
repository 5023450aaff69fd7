/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks and exposes the
 * result as static state read by isAppForeground. It also passes each destroyed activity to
 * RNActivityHelper.destroy.
 */
package com.mm.android.messagemodule.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talberel.base.utils.Logger;
import com.lc.lib.rn.react.util.RNActivityHelper;

public class MessageLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
  public static boolean isForeground = false;

  public static MessageLifecycleCallbacks getInstance() {
    if(null == instance) {
      instance = new MessageLifecycleCallbacks();
    }
    return instance;
  }

  public static MessageLifecycleCallbacks instance;
  public int activityCount = 0;

  public static boolean isAppForeground() {
    Logger.d("225650", "isAppForeground..........." + isForeground);
    return isForeground;
  }

  @Override
  public void onActivityStopped(Activity activity) {
    Logger.d("MessageLifecycleCallbacks", "onStopped-->" + activity.getClass().getSimpleName()+activityCount);
    // isForeground also goes false on every pause, so between two activities it can briefly read
    // false. For example, A paused sets false, B started sets true, and A stopped leaves the count
    // at 1 and the flag true. A stop clears the flag only when the started count drops to 0.
    if (--activityCount == 0) {
       isForeground = false;
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public void onActivityStarted(Activity activity) {
    Logger.d("MessageLifecycleCallbacks", "onStart-->" + activity.getClass().getSimpleName()+isForeground);
    activityCount++;
    isForeground = true;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    Logger.d("MessageLifecycleCallbacks", "onResumed-->" + activity.getClass().getSimpleName() + "true");
    isForeground = true;
  }

  @Override
  public void onActivityPaused(Activity activity) {
    Logger.d("MessageLifecycleCallbacks", "onPaused-->" + activity.getClass().getSimpleName() + "false");
    isForeground = false;
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    RNActivityHelper.destroy(activity);
  }

}
