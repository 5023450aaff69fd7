/*
 * The test checks that an RN container page can drive its own container through the dispatch. The
 * page shows and dismisses a loading dialog and asks whether a container key is visible: its own
 * hashCode answers TRUE, and any other key fails with -997. It then sends a notice that must
 * succeed once, and finally exits, which must finish the page.
 */
package com.talberel.rnmodule;

import android.app.Application;
import android.app.Dialog;

import com.lc.lib.dispatch.util.ActionHelper;
import com.talberel.rnmodule.react.LCDUnpackReactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The container protocols JS calls on its own page: loading, visibility, notice, exit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContainerControlsTest {

    @Test
    public void pageControlsItsContainer() {
        RnTestHost.start();
        LCDUnpackReactActivity page = RnTestHost.openPage(RnTestHost.hostActivity(), "lcd://common/pushRNContainer?moduleKey=lcy-point&moduleName=point&unpack=true");

        // checked before the looper runs on: the page's background bundle sync may close the loader when it fails
        assertTrue(ActionHelper.doAction(page, "lcd://common/showLoading?message=wait"));
        // The loading dialog is taken as the latest dialog Robolectric has seen, so no other
        // dialog may be shown between showLoading and this line.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ActionHelper.doAction(page, "lcd://common/dismissLoading");
        assertFalse(loading.isShowing());

        // The container key is the page's hashCode, so the page answers TRUE when asked about
        // itself.
        assertEquals(Boolean.TRUE, RnTestHost.action(page, "lcd://common/isVisibleContainer?containerKey=" + page.hashCode()).last());
        assertEquals("-997", RnTestHost.action(page, "lcd://common/isVisibleContainer?containerKey=abc").failCode);
        assertEquals(1, RnTestHost.action(page, "lcd://rn/notice?eventType=refresh&data=1").successes.size());

        RnTestHost.action(page, "lcd://common/exitRnContainer");
        assertTrue(page.isFinishing());
    }
}
