/*
 * A short-lived activity opened from a push notification. It makes sure app initialization has
 * run, hands the intent extras to MessageClickDispatcher, and then closes itself.
 */
package com.mm.android.messagemodule.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talberel.base.utils.Logger;
import com.lc.lf.api.init.InitManager;
import com.lc.lib.rn.react.unpack.UnpackReactApp;
import com.lc.stl.helper.ContextHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PushDispatcherActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        try {
            // If fetching the React application throws, the app is taken as not yet initialized
            // and InitManager is run with the application.
            UnpackReactApp.getReactApplication();
        } catch (Exception e) {
            Logger.d("Splash 未初始化 InitManager初始化PERIOD_APP_INIT_SPL_ACT");
            InitManager.getInstance().init(ContextHelper.getApp(), 2);
        } finally {

            // Inside finally, so the click is dispatched and the activity finishes whether or not
            // the fallback init ran.
            MessageClickDispatcher.INSTANCE.onPushMessageClick(this, bundle);

            finish();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes an intent delivered to a reused instance to the Sensors Data push tracking
        // helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
