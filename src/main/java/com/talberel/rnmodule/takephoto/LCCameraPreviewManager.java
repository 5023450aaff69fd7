/*
 * A React Native view manager registered as "LCCameraPreview" that keeps a single LCCameraPreview,
 * returns it from every createViewInstance call, and forwards release, start and takePhoto to it.
 */
package com.talberel.rnmodule.takephoto;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

@ReactModule(name = "LCCameraPreviewManager")
public class LCCameraPreviewManager extends ViewGroupManager<LCCameraPreview> implements NativeModule {

    public static final String REACT_CLASS = "LCCameraPreview";
    private LCCameraPreview lcCameraPreview;
    @NonNull
    @Override
    public LCCameraPreview createViewInstance(@NonNull ThemedReactContext reactContext) {
        // Only the first call builds a view; later calls, even with a different context, get the
        // same instance.
        if(lcCameraPreview==null){
            lcCameraPreview = new LCCameraPreview(reactContext);
        }
        return lcCameraPreview;
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * release and start do nothing until the first view has been created; before that, takePhoto
     * reports a null path.
     */
    public void release(){
        if(lcCameraPreview!=null){
            lcCameraPreview.release();
        }
    }

    public void start(){
        if(lcCameraPreview!=null){
            lcCameraPreview.start();
        }
    }
    /**
     * The callback is passed through unchanged, so the reported path is whatever LCCameraPreview
     * delivers.
     */
    public void takePhoto(int orientation,TakePhotoCallback takePhotoCallback){
        if(lcCameraPreview!=null){
            lcCameraPreview.takePhoto(orientation,takePhotoCallback);
        }else{
            takePhotoCallback.onDataBack(null);
        }

    }
}
