/*
 * The test exercises photoAlbum with uploadTag=private on an RN page after signing in and granting
 * media permissions. A cancelled picker must fail with -10003 and record no success. A second call
 * must start ACTION_PICK with request code 10014. The test answers with a file URI whose bytes are
 * known, waits for the upload, and reads the returned displayUrl back to compare its content with
 * those bytes.
 */
package com.talberel.rnmodule;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.talberel.base.BaseApp;
import android.content.Intent;
import android.net.Uri;

import com.talberel.common.rnbean.UploadToOssBean;
import com.talberel.rnmodule.react.LCDUnpackReactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JS picks a file from the album and gets it uploaded to the private bucket (signed URL). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class PhotoAlbumTest {
    @Test
    public void pickedFileIsUploadedPrivately() throws Exception {
        Application app = RnTestHost.start();
        RnTestHost.signIn();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        LCDUnpackReactActivity page = RnTestHost.openPage(RnTestHost.hostActivity(), "lcd://common/pushRNContainer?moduleKey=lcy-point&moduleName=point&unpack=true");

        RnTestHost.Result cancelled = RnTestHost.action(page, "lcd://common/photoAlbum?uploadTag=private");
        // The picker intent is answered with RESULT_CANCELED and no data, which is enough for the
        // call to fail.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("-10003", cancelled.failCode);

        RnTestHost.Result upload = RnTestHost.action(page, "lcd://common/photoAlbum?uploadTag=private");
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(10014, picker.requestCode);
        byte[] bytes = "invoice scan".getBytes("UTF-8");
        File picked = new File(app.getCacheDir(), "invoice.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(bytes);
        }
        // The picked file's URI goes in the result intent's data, where a pick result carries it.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        RnTestHost.await(upload);

        UploadToOssBean oss = (UploadToOssBean) upload.last();
        // Reading displayUrl back and comparing its bytes shows the stored object is the picked
        // file. Arrays.toString makes a failure show both byte lists.
        assertEquals(Arrays.toString(bytes), Arrays.toString(new URL(oss.displayUrl).openStream().readAllBytes()));
        // This is checked last, so the cancelled call must still have no success even after the
        // later upload completed.
        assertTrue(cancelled.successes.isEmpty());
    }
}
