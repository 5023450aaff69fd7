/*
 * Exposes release, start and takePhoto to JavaScript and ties the camera preview to the host's
 * lifecycle. Each call looks up the view manager registered as "LCCameraPreview" in the
 * UIManagerModule's registry, casts it, and forwards to it when it is present. Resuming the host
 * calls start, and both pausing and destroying it call release. takePhoto wraps the JS Callback in
 * a TakePhotoCallback, so JavaScript receives the saved file path, or null when no manager exists.
 */
package com.talberel.rnmodule.takephoto;

import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.UIManagerModule;

public class LCCameraPreviewModule extends ReactContextBaseJavaModule {
    public static final String REACT_CLASS = "LCCameraPreviewManager";
    public LCCameraPreviewModule(ReactApplicationContext context){
        super(context);
        // Registered once for each module instance and kept for the lifetime of the context, so
        // every resume, pause and destroy of the host reaches the preview.
        context.addLifecycleEventListener(new LifecycleEventListener() {
            @Override
            public void onHostResume() {
                Log.i("LCCameraPreviewModule","onHostResume");
                // The key must equal LCCameraPreviewManager.REACT_CLASS; the registry returns the
                // view manager under that name, and the cast assumes it is an
                // LCCameraPreviewManager.
                LCCameraPreviewManager manager = (LCCameraPreviewManager)
                        context.getNativeModule(UIManagerModule.class).getViewManagerRegistry_DO_NOT_USE().get("LCCameraPreview");
                if(manager!=null){
                    manager.start();
                }
            }

            @Override
            public void onHostPause() {
                Log.i("LCCameraPreviewModule","onHostPause");
                LCCameraPreviewManager manager  = (LCCameraPreviewManager)
                        context.getNativeModule(UIManagerModule.class).getViewManagerRegistry_DO_NOT_USE().get("LCCameraPreview");
                if(manager!=null){
                    manager.release();
                }
            }

            @Override
            public void onHostDestroy() {
                Log.i("LCCameraPreviewModule","onHostDestroy");
                LCCameraPreviewManager manager  = (LCCameraPreviewManager)
                          context.getNativeModule(UIManagerModule.class).getViewManagerRegistry_DO_NOT_USE().get("LCCameraPreview");
                if(manager!=null){
                    manager.release();
                }
            }
        });
    }
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    //获取到的其实是LCCameraPreviewManager实例
    @ReactMethod
    public void release(){
        LCCameraPreviewManager manager  = (LCCameraPreviewManager)
                getReactApplicationContext().getNativeModule(UIManagerModule.class).getViewManagerRegistry_DO_NOT_USE().get("LCCameraPreview");
        if(manager!=null){
            manager.release();
        }
    }

    @ReactMethod
    public void start(){
        LCCameraPreviewManager manager  = (LCCameraPreviewManager)
                getReactApplicationContext().getNativeModule(UIManagerModule.class).getViewManagerRegistry_DO_NOT_USE().get("LCCameraPreview");
        if(manager!=null){
            manager.start();
        }
    }

    @ReactMethod
    public void takePhoto(int oriention,Callback callback){
        // If no manager is found, the JS callback is invoked with a null path.
        LCCameraPreviewManager manager = (LCCameraPreviewManager) getReactApplicationContext().getNativeModule(UIManagerModule.class).getViewManagerRegistry_DO_NOT_USE().get("LCCameraPreview");
        Log.i("LCCameraPreviewModule","native takePhoto:"+manager+",oriention:"+oriention);
        if(manager!=null){
            // The JS callback is captured here and invoked later, on cameraHandler's thread, once
            // LCCameraPreview delivers the saved path.
            manager.takePhoto(oriention,new TakePhotoCallback(){
                @Override
                public void onDataBack(String path) {
                    Log.i("LCCameraPreviewModule","onDataBack:"+path);
                    callback.invoke(path);
                }
            });
        }else{
            // The cast makes the varargs invoke receive one null argument; a bare null would be
            // taken as the argument array itself.
            callback.invoke((Object) null);
        }
    }
}
