/*
 * The test checks that the FastImage package registers a native module named FastImageView, and
 * that its view manager turns a JS source map into a Glide URL. The source carries a uri and a
 * nested headers map. After setSrc, the view's glideUrl must hold that URL and the Authorization
 * header unchanged.
 */
package com.talberel.rnmodule;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.talberel.rnmodule.fastimage.FastImageViewManager;
import com.talberel.rnmodule.fastimage.FastImageViewPackage;
import com.talberel.rnmodule.fastimage.FastImageViewWithUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The FastImage view loads its source with the request headers JS gives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FastImageTest {

    @Test
    public void viewLoadsItsSourceWithHeaders() {
        Application app = RnTestHost.start();
        Activity activity = RnTestHost.hostActivity();
        ReactApplicationContext context = new ReactApplicationContext(app);
        // onHostResume binds the context to the host activity before any view is made, so the
        // context has a current activity while the view is created.
        context.onHostResume(activity);
        FastImageViewPackage fastImage = new FastImageViewPackage();
        assertEquals("FastImageView", fastImage.createNativeModules(context).get(0).getName());

        FastImageViewManager manager = (FastImageViewManager) fastImage.createViewManagers(context).get(0);
        FastImageViewWithUrl view = manager.createViewInstance(new ThemedReactContext(context, activity));
        // JavaOnlyMap stands in for the map JS would send: a "uri" entry plus a "headers" map
        // whose entries become request headers.
        manager.setSrc(view, JavaOnlyMap.of("uri", "https://img.example.com/a.png", "headers", JavaOnlyMap.of("Authorization", "Bearer t")));

        assertEquals("https://img.example.com/a.png", view.glideUrl.toStringUrl());
        assertEquals("Bearer t", view.glideUrl.getHeaders().get("Authorization"));
    }
}
