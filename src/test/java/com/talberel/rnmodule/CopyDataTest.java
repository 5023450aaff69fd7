package com.talberel.rnmodule;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** R16: JS copies text to the clipboard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CopyDataTest {

    @Test
    public void copiesToTheClipboard() {
        Application app = RnTestHost.start();

        assertEquals(1, RnTestHost.action(RnTestHost.hostActivity(), "lcd://common/copyData?data=LC-12345").successes.size());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LC-12345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
