/*
 * Short-lived activity that shows the layout held in IPClientConfig and passes itself and the
 * launching intent's extras to the listener held there. It finishes in every path, so it never
 * stays on screen.
 */
package com.mm.android.easy4ip;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lib.ipclient.IPClientConfig;
import com.lib.ipclient.OnToolLaunchListener;

public class ImouToolActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IPClientConfig.toolLayout);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                OnToolLaunchListener listener = IPClientConfig.listener;
                if (listener != null) {
                    listener.onToolLaunch(this, bundle);
                }
                // Without a listener the extras are dropped, but the activity still closes.
                finish();
                return;
            }
        }
        finish();
    }
}
