/*
 * Tests of the getLocationInfo protocol in three states. Without permission, the page requests
 * location permissions with request code 2, and denying them answers -10007. With permissions
 * granted, a call before any place is set answers -10009. Once a place is set on the AMap client
 * shadow, the answer JSON carries code 100 with the province, city and street. With the system
 * location switch off, the call fails with -10008.
 */
package com.talberel.rnmodule;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.lc.lib.rn.react.DHBridgeNative;
import com.talberel.rnmodule.react.LCDUnpackReactActivity;

import host.ShadowAMapLocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * JS asks for the location; without the location permission it is asked for, and a refusal answers -10007.
 * With the permission, the place found is answered, or -10009 while there is none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationTest {

    @Test
    public void refusedLocationPermissionAnswers10007() {
        RnTestHost.start();
        LCDUnpackReactActivity page = RnTestHost.openPage(RnTestHost.hostActivity(), "lcd://common/pushRNContainer?moduleKey=lcy-point&moduleName=point&unpack=true");

        RnTestHost.Result location = RnTestHost.action(page, "lcd://common/getLocationInfo");
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        // The denial below is sent back with the same request code 2, so the page matches it to
        // this prompt.
        assertEquals(2, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // The results array holds two denials, one for each entry of requestedPermissions when two
        // were asked for.
        page.onRequestPermissionsResult(2, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // idle lets the work queued by the permission callback run before failCode is read.
        RnTestHost.idle();
        assertEquals("-10007", location.failCode);
    }

    @Test
    public void thePlaceFoundIsAnsweredToJs() {
        Application app = RnTestHost.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        List<String> answers = new ArrayList<>();
        // DHBridgeNative.doAction is used so the raw string answer passed to the callback can be
        // checked. Answers are appended in call order, so get(0) and get(1) belong to the two
        // calls.
        DHBridgeNative.doAction(RnTestHost.hostActivity(), "lcd://common/getLocationInfo", args -> answers.add((String) args[0]));
        RnTestHost.idle();
        // No place has been set on the shadow client yet, so the first answer carries -10009; the
        // answer itself is the failure message.
        assertTrue(answers.get(0), answers.get(0).contains("-10009"));

        // The place gets an empty provider name; only its address fields are read back in the
        // answer.
        AMapLocation place = new AMapLocation("");
        place.setProvince("浙江省");
        place.setCity("杭州市");
        place.setDistrict("西湖区");
        place.setStreet("西溪街道");
        place.setAddress("浙江省杭州市西湖区西溪街道文二西路");
        // Location requests made after this line receive this place from the shadow client.
        ShadowAMapLocationClient.setStandInLocation(place);
        DHBridgeNative.doAction(RnTestHost.hostActivity(), "lcd://common/getLocationInfo", args -> answers.add((String) args[0]));
        RnTestHost.idle();
        String answer = answers.get(1);
        // The JSON is checked by substring, so field order and other fields do not matter.
        // District and full address are set but not checked.
        assertTrue(answer, answer.contains("\"code\":100") && answer.contains("\"localProvince\":\"浙江省\"")
                && answer.contains("\"localCity\":\"杭州市\"") && answer.contains("\"localStreet\":\"西溪街道\""));
    }

    /** With location switched off on the phone, the only answer is -10008; no location is started. */
    @Test
    public void locationSwitchedOffAnswersOnly10008() {
        Application app = RnTestHost.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Permissions are granted but the device switch is off, so the switch alone decides the
        // -10008 answer.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        RnTestHost.Result location = RnTestHost.action(RnTestHost.hostActivity(), "lcd://common/getLocationInfo");
        assertEquals("-10008", location.failCode);
    }
}
