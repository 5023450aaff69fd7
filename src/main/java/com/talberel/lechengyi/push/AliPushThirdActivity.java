/*
 * Handles a tapped push notification. The activity shows a layout, and when the notification is
 * opened it hands the message content, its parsed notify time and a refresh action to
 * PushDispatcherActivity, then closes itself.
 */
package com.talberel.lechengyi.push;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.talberel.base.utils.Logger;
import com.talberel.lechengyi.R;
import com.mm.android.messagemodule.push.PushDispatcherActivity;
import com.mm.android.messagemodule.utils.MessageParser;

import java.util.Map;

public class AliPushThirdActivity extends AndroidPopupActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("PushTestActivity onCreate");
        setContentView(R.layout.activity_push);

    }

    @Override
    public void onSysNoticeOpened(String title, String son, Map<String, String> map) {
        Logger.d("Title:" + title + ", content:" + son + ", summary:" + map);
        Intent lubanIntent = new Intent(AliPushThirdActivity.this, PushDispatcherActivity.class);
        Logger.d("推送内容：" + son);
        // Stays 0 when the content cannot be parsed; the exception is only printed, so the
        // dispatch below still happens.
        long notifyTime = 0L;
        try {
            notifyTime = new MessageParser.Builder(son).build().getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        lubanIntent.putExtra("pushAction", "refresh_message");
        lubanIntent.putExtra("message_content", son);
        lubanIntent.putExtra("MESSAGE_NOTIFY_TIME", notifyTime);
        startActivity(lubanIntent);
        // Finishing after the start keeps this pass-through screen off the back stack.
        finish();
    }
}
