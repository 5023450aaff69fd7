/*
 * The test checks that copyData puts its decoded value on the system clipboard. The first call
 * sends a single-encoded space and must succeed once. The second sends a double-encoded space, and
 * the clipboard must still end up with a plain space.
 */
package com.talberel.rnmodule;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** JS copies text to the clipboard; the dispatch URL-decodes the value first, again while it still changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CopyDataTest {

    @Test
    public void copiesToTheClipboard() {
        Application app = RnTestHost.start();

        assertEquals(1, RnTestHost.action(RnTestHost.hostActivity(), "lcd://common/copyData?data=Order%20A-7731").successes.size());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Order A-7731", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // "%2520" decodes once to "%20" and again to a space, after which the text stops changing,
        // so "Order B-1" is what gets copied.
        RnTestHost.action(RnTestHost.hostActivity(), "lcd://common/copyData?data=Order%2520B-1");
        assertEquals("Order B-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
