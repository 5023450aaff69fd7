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

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R9: JS asks for the location; without the location permission it is asked for, and a refusal answers -10007. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationTest {

    @Test
    public void refusedLocationPermissionAnswers10007() {
        RnTestHost.start();
        LCDUnpackReactActivity page = RnTestHost.openPage(RnTestHost.hostActivity(), "lcd://common/pushRNContainer?moduleKey=lcy-point&moduleName=point&unpack=true");

        RnTestHost.Result location = RnTestHost.action(page, "lcd://common/getLocationInfo");
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        page.onRequestPermissionsResult(2, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        RnTestHost.idle();
        assertEquals("-10007", location.failCode);
    }
}
