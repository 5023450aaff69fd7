/*
 * The test checks three protocols that start other activities from the host activity, reading each
 * result from the next started intent. goBrowser must start ACTION_VIEW on the URL and fail with
 * -997 when url is missing. downLoadFile must start an intent whose data is the file URL. showPics
 * must start PhotoViewActivity with the index and the comma-separated URLs as a list.
 */
package com.talberel.rnmodule;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.talberel.common.rnbean.PhotoUrlBean;
import com.talberel.common.utils.PhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** JS opens a page in the browser, a file URL in its viewer app, and a photo viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenOutsideTest {

    @Test
    public void opensBrowserFileAndPhotos() {
        RnTestHost.start();
        Activity activity = RnTestHost.hostActivity();

        RnTestHost.Result browser = RnTestHost.action(activity, "lcd://common/goBrowser?url=https://example.com/a");
        assertEquals(1, browser.successes.size());
        // nextStarted takes intents in start order, so each check reads the intent started by the
        // call just before it.
        Intent view = RnTestHost.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());
        assertEquals("-997", RnTestHost.action(activity, "lcd://common/goBrowser").failCode);

        RnTestHost.action(activity, "lcd://common/downLoadFile?url=https://example.com/f.pdf");
        assertEquals("https://example.com/f.pdf", RnTestHost.nextStarted(activity).getDataString());

        RnTestHost.action(activity, "lcd://common/showPics?imageUrl=https://e.com/1.png,https://e.com/2.png&index=1");
        Intent photos = RnTestHost.nextStarted(activity);
        assertEquals(PhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(1, photos.getIntExtra("currentPosition", -1));
        // imageUrl is split at the comma into two URLs, kept in the given order, and index=1
        // becomes currentPosition 1.
        assertEquals(Arrays.asList("https://e.com/1.png", "https://e.com/2.png"), ((PhotoUrlBean) photos.getSerializableExtra("dataBean")).getImageUrl());
    }
}
