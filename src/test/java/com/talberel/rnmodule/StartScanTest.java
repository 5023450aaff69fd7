/*
 * Opens a points page through RnTestHost.openPage, runs common/startScan from it, and inspects the
 * permission request Robolectric recorded: request code 5, with the camera permission first. A
 * denial is then fed back through onRequestPermissionsResult with that same code, and idling the
 * main looper leaves a dialog showing.
 */
package com.talberel.rnmodule;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.talberel.rnmodule.react.LCDUnpackReactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JS starts the scanner; without the camera permission it is asked for, a refusal leads to settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartScanTest {

    @Test
    public void scannerAsksForTheCamera() {
        RnTestHost.start();
        LCDUnpackReactActivity page = RnTestHost.openPage(RnTestHost.hostActivity(), "lcd://common/pushRNContainer?moduleKey=lcy-point&moduleName=point&unpack=true");

        RnTestHost.action(page, "lcd://common/startScan?from=bindAgents");
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertEquals(5, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // Replays the recorded permissions with a denied result; the idle that follows runs
        // whatever the page posts in response.
        page.onRequestPermissionsResult(5, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        RnTestHost.idle();
        assertTrue("the go-to-settings prompt is shown", ShadowDialog.getLatestDialog().isShowing());
    }
}
