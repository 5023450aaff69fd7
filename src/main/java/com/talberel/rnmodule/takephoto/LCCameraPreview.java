/*
 * Shows a live camera preview inside a layout inflated from a resource and saves captured photos
 * to storage. When the TextureView's surface becomes available, a background handler thread is
 * started and camera "0" is opened on it. Once the camera is open, the CameraSession is asked to
 * build a session and start previewing into the texture. takePhoto stores the caller's callback
 * and sends a capture request. Captured images arrive through requestCallback.onDataBack,
 * ImageSaver writes each one to a .jpg on the background thread, and the file path is posted to
 * cameraHandler, whose MessageCallback hands it to the stored callback.
 */
package com.talberel.rnmodule.takephoto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.talberel.rnmodule.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class LCCameraPreview extends LinearLayout {
    private View rootView;
    private TextureView textureView;
    private CameraSession cameraSession;
    /**
     * Both this and handlerThread stay null until the first onSurfaceTextureAvailable creates
     * them.
     */
    private Handler callbackHandler;
    private HandlerThread handlerThread;
    private Context context;
    private Handler cameraHandler;
    /**
     * Every takePhoto call replaces this, so if a second capture is requested before the first
     * image is saved, both paths go to the newer callback.
     */
    private TakePhotoCallback takePhotoCallback;
    private Integer orientation=0;


    public LCCameraPreview(Context context) {
        super(context);
        this.context = context;
        // Inflated with no parent, so the same rootView can be attached here and re-attached by
        // start().
        rootView = LayoutInflater.from(context).inflate(R.layout.camera_preview,null);
        textureView = rootView.findViewById(R.id.textureview_preview);

        // Handler() without a Looper binds to the Looper of the constructing thread, so saved
        // paths are delivered on that thread, not on the background one.
        cameraHandler = new Handler(new MessageCallback());
        cameraSession = new CameraSession(context,cameraHandler,new CameraSettings(context));

        textureView.setSurfaceTextureListener(surfaceTextureListener);
        // Makes rootView the only child of this layout.
        this.removeAllViews();
        this.addView(rootView);
    }

    /**
     * Only the CameraSession is released; handlerThread keeps running and rootView stays attached.
     */
    public void release(){
        cameraSession.release();
    }

    public void start(){
        // removeAllViews has to come first because addView throws if rootView still has a parent.
        this.removeAllViews();
        this.addView(rootView);
    }

    /**
     * The callback is stored before the capture is issued because the path comes back later
     * through MessageCallback, which reads takePhotoCallback at that time.
     */
    public void takePhoto(int orientation,TakePhotoCallback callback){
        this.takePhotoCallback = callback;
        this.orientation = orientation;
        // 8: 拍照请求
        cameraSession.applyRequest(8,this.orientation);
    }

    /**
     * Passed to openCamera with callbackHandler, so these methods run on the background thread; on
     * disconnect or error the device is closed and nothing here reopens it.
     */
    private CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {

        @Override
        public void onDisconnected(CameraDevice camera) {
            Log.d("LCCameraPreview", "相机连接断开");
            camera.close();
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            Log.d("LCCameraPreview", "相机打开失败");
            camera.close();
        }

        @Override
        public void onOpened(CameraDevice camera) {
            Log.d("LCCameraPreview", "相机已经打开");
            // 1: 创建会话, 2: 预览
            cameraSession.applyRequest(1,camera);
            // The requestCallback passed with the preview request is where captured ImageReader
            // frames come back to be saved.
            cameraSession.applyRequest(2,textureView,requestCallback);
        }
    };


    private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            Log.d("LCCameraPreview", "onSurfaceTextureSizeChanged");
        }

        // Opens the camera each time a surface becomes available; if CAMERA permission is not
        // granted it returns without reporting anything, and the thread started above stays idle.
        @SuppressLint("MissingPermission")
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Log.d("LCCameraPreview", "onSurfaceTextureAvailable");
            // The first available surface starts one thread that later surfaces reuse, and both
            // camera callbacks and image saving run on it.
            if (handlerThread == null) {
                handlerThread = new HandlerThread("Ceamera3");
                handlerThread.start();
                callbackHandler = new Handler(handlerThread.getLooper());
            }

            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

            try {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // openCamera is asynchronous: the result arrives in stateCallback on
                // callbackHandler's thread, and a CameraAccessException is only printed.
                cameraManager.openCamera("0", stateCallback, callbackHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Log.d("LCCameraPreview", "onSurfaceTextureDestroyed");
            // Returning true lets the view release the SurfaceTexture itself.
            return true;
        }
    };

    /**
     * Only onDataBack does any work; the other two overrides just call the empty base methods.
     */
    private RequestCallback requestCallback = new RequestCallback() {
        @Override
        public void onViewChange(int width, int height) {
            super.onViewChange(width, height);

        }

        @Override
        public void onAFStateChanged(int state) {
            super.onAFStateChanged(state);
        }

        @Override
        public void onDataBack(ImageReader imageReader) {
            // The Image is acquired on whatever thread the session calls this from, then handed to
            // an ImageSaver queued on callbackHandler, which closes it after writing.
            callbackHandler.post(new ImageSaver(imageReader.acquireNextImage()));
        }
    };

    /**
     * 拍照保存线程
     */
    private class ImageSaver implements Runnable {
        /**
         * Owned by this saver from construction and closed in the finally block whether or not the
         * write succeeds.
         */
        private Image image;

        public ImageSaver(Image image) {
            this.image = image;
        }

        @Override
        public void run() {
            Log.d("LCCameraPreview", "正在保存图片");
            FileOutputStream output = null;
            try {
                File rootDirectory = null;
                //安卓11及以上保存到应用的私有目录
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    rootDirectory = context.getExternalFilesDir("Camera");
                } else {
                    // Below Android 11 the shared Pictures directory is used instead, so the
                    // returned path depends on the OS version.
                    rootDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                }
                String filePath = rootDirectory.getAbsolutePath();
                // The name is System.currentTimeMillis(), the time in milliseconds, followed by
                // .jpg.
                File file = new File(filePath, System.currentTimeMillis() + ".jpg");
                output = new FileOutputStream(file);
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                // remaining() sizes the array to the bytes between the buffer's position and
                // limit, and get copies exactly those, so the plane is written unchanged.
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                output.write(bytes);

                //通过handler倒传给RN
                Message message = Message.obtain(cameraHandler,1,file.getPath());
                message.sendToTarget();
                Log.d("LCCameraPreview", "保存图片完成");

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (image != null) {
                    image.close();
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Runs on cameraHandler's thread; returning false lets Handler's own handleMessage run
     * afterwards, which does nothing for a plain Handler.
     */
    private class MessageCallback implements Handler.Callback{
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==1){
                String filePath = (String) msg.obj;
                // A saved path that arrives when no callback has been set is dropped.
                if(takePhotoCallback!=null){
                    takePhotoCallback.onDataBack(filePath);
                }
            }
            return false;
        }
    }
}
