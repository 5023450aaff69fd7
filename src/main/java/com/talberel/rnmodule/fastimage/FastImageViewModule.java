/*
 * Gives JavaScript a "FastImageView" module whose preload call fills Glide's cache for a list of
 * image sources. FastImageRequestHelper turns each map into a FastImageSource and builds the
 * request options from the same map. The chosen model is then preloaded on the UI thread.
 */
package com.talberel.rnmodule.fastimage;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import unnamed.FastImageRequestHelper;

public class FastImageViewModule extends ReactContextBaseJavaModule {

    /**
     * getName returns this, so JavaScript reaches the module under this name.
     */
    private static final String REACT_CLASS = "FastImageView";

    public FastImageViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }


    @ReactMethod
    public void preload(final ReadableArray sources) {
        final Activity activity = getCurrentActivity();
        // With no current Activity the call returns quietly: nothing is preloaded and JavaScript
        // gets no error.
        if (activity == null)
            return;
        // sources is read inside the Runnable, after preload has already returned to the bridge.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < sources.size(); i++) {
                    final ReadableMap source = sources.getMap(i);
                    final FastImageSource imageSource = FastImageRequestHelper.createSource(activity, source);
                    // Base64 sources load their raw source string. Resources load the URI as text,
                    // others load the GlideUrl. The application context keeps preloads alive past the
                    // Activity.
                    Glide
                            .with(activity.getApplicationContext())
                            .load(imageSource.isBase64Resource() ? (Object) imageSource.getSource() : (imageSource.isResource() ? (Object) String.valueOf(imageSource.getUri()) : imageSource.getGlideUrl()))
                            .apply(FastImageRequestHelper.createOptions(activity, imageSource, source))
                            .preload();
                }
            }
        });
    }

}
