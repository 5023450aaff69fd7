/*
 * A base class whose six callbacks all do nothing by default, so subclasses override only the
 * events they handle.
 */
package com.talberel.rnmodule.takephoto;

import android.media.ImageReader;

public abstract class RequestCallback {
    public void onViewChange(int width,int height){
    }
    public void onAFStateChanged(int state) {
    }
    public void onDataBack(ImageReader imageReader) {
    }
    public void onRecordStarted(boolean result) {
    }
    public void onRecordStopped(String fileName, int success, int fail) {
    }
    public void onRequestComplete(){
    }
}
