/*
 * Registers the camera preview with React Native. Each call creates a new LCCameraPreviewModule
 * bound to the given context and a new LCCameraPreviewManager. Each is returned as the only entry
 * of an immutable single-element list, so callers cannot append to either list.
 */
package com.talberel.rnmodule.takephoto;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers the camera preview: the "LCCameraPreviewManager" module JS calls and the
 * "LCCameraPreview" view.
 */
public class LCCameraPreviewPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new LCCameraPreviewModule(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new LCCameraPreviewManager());
    }
}
