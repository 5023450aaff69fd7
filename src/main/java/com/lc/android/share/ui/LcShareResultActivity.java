/*
 * Activity that only shows the share result layout; it passes new intents to the analytics push
 * helper before the default handling and hands activity results straight to the superclass.
 */
package com.lc.android.share.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lc.android.share.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 分享结果界面
 */
public class LcShareResultActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_result_activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
