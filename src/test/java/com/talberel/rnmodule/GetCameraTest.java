/*
 * The test exercises the getCamera protocol on an RN page after signing in and granting camera and
 * storage permissions. A first call is cancelled by answering the camera with RESULT_CANCELED and
 * must fail with -10003. A second call must start ACTION_IMAGE_CAPTURE with request code 10013 and
 * an output URI. The test writes a small file where that URI's name points and returns RESULT_OK.
 * It then waits for the upload and expects an image URL under the test server's /files/ path, with
 * type image/png.
 */
package com.talberel.rnmodule;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.talberel.base.BaseApp;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.talberel.rnmodule.protocol.param.ImageUrlBean;
import com.talberel.rnmodule.react.LCDUnpackReactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JS takes a photo and gets its uploaded URL; backing out of the camera answers -10003. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class GetCameraTest {
    @Test
    public void photoIsTakenAndUploaded() throws Exception {
        Application app = RnTestHost.start();
        RnTestHost.signIn();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        LCDUnpackReactActivity page = RnTestHost.openPage(RnTestHost.hostActivity(), "lcd://common/pushRNContainer?moduleKey=lcy-point&moduleName=point&unpack=true");

        RnTestHost.Result cancelled = RnTestHost.action(page, "lcd://common/getCamera?uploadTag=public");
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        // Cancelling with null data is enough for the first call to fail; its failCode is read
        // right after.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals("-10003", cancelled.failCode);

        RnTestHost.Result photo = RnTestHost.action(page, "lcd://common/getCamera?uploadTag=public");
        camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(10013, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The shot is written under DCIM/Camera in external storage, named after the last path
        // segment of the output URI.
        File shot = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A few bytes are written so that a non-empty file exists at the expected place before
            // the result is returned.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // The upload starts only after the camera result arrives, so the test waits on this Result
        // before reading its last value.
        RnTestHost.await(photo);
        ImageUrlBean uploaded = (ImageUrlBean) photo.last();
        assertTrue(uploaded.getImageUrl().startsWith(RnTestHost.server.baseUrl() + "/files/"));
        assertEquals("image/png", uploaded.getFileType());
    }
}
