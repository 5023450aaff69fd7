package com.talberel.rnmodule;

import android.Manifest;
import android.app.Application;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** JS asks for runtime permissions; when all are granted it hears {enable:true}. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestPermissionTest {

    @Test
    public void grantedPermissionsAnswerEnable() {
        Application app = RnTestHost.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        RnTestHost.Result result = RnTestHost.action(RnTestHost.hostActivity(), "lcd://permission/request?permission=[\"android.permission.CAMERA\"]");
        assertEquals(true, ((JSONObject) result.last()).get("enable"));
    }
}
