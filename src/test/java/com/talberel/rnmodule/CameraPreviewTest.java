/*
 * The test checks that the camera preview package is in the list RNPackageHelper hands to the
 * engine. It also checks that the package exposes one native module and one view manager under the
 * names JS uses. The view manager then builds a preview view under a themed context bound to the
 * host activity. That view must contain a TextureView with the preview id, and the manager is
 * released at the end.
 */
package com.talberel.rnmodule;

import android.app.Activity;
import android.app.Application;
import android.view.TextureView;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.talberel.rnmodule.react.RNPackageHelper;
import com.talberel.rnmodule.takephoto.LCCameraPreview;
import com.talberel.rnmodule.takephoto.LCCameraPreviewManager;
import com.talberel.rnmodule.takephoto.LCCameraPreviewPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The camera preview component is registered with the engine and builds its preview view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraPreviewTest {

    @Test
    public void previewComponentIsRegistered() {
        Application app = RnTestHost.start();
        Activity activity = RnTestHost.hostActivity();
        boolean listed = false;
        // The loop scans every package without stopping at a match, so listed ends true if any one
        // of them is an LCCameraPreviewPackage.
        for (Object p : RNPackageHelper.getReactPackages()) {
            listed |= p instanceof LCCameraPreviewPackage;
        }
        assertTrue(listed);

        // A plain React context over the application, with no instance attached, is passed to both
        // factory methods of the package.
        ReactApplicationContext context = new ReactApplicationContext(app);
        List<NativeModule> modules = new LCCameraPreviewPackage().createNativeModules(context);
        assertEquals("LCCameraPreviewManager", modules.get(0).getName());
        List<ViewManager> views = new LCCameraPreviewPackage().createViewManagers(context);
        LCCameraPreviewManager manager = (LCCameraPreviewManager) views.get(0);
        assertEquals("LCCameraPreview", manager.getName());

        // ThemedReactContext pairs the React context with the host activity, which is the kind of
        // context createViewInstance receives.
        LCCameraPreview preview = manager.createViewInstance(new ThemedReactContext(context, activity));
        assertNotNull(preview.findViewById(R.id.textureview_preview));
        assertTrue(preview.findViewById(R.id.textureview_preview) instanceof TextureView);
        // release() runs after all checks on the view, so the view is fully inspected before the
        // manager lets its resources go.
        manager.release();
    }
}
