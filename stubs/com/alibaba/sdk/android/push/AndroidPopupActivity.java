/*
 * Stand-in for the cloud push SDK (com.aliyun.ams:alicloud-android-push, served by no public registry): the activity a phone maker's notification opens when the app was not running ("auxiliary
 * popup"); the SDK hands it the notification's title, content and extras. On this host no maker's channel
 * exists, so it is opened only by a caller, with the extras "title", "summary" and "extraMap" (a HashMap).
 * Called members only.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extraMap = getIntent().getSerializableExtra("extraMap");
        onSysNoticeOpened(getIntent().getStringExtra("title"), getIntent().getStringExtra("summary"),
                extraMap instanceof Map ? (Map<String, String>) extraMap : new HashMap<String, String>());
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
