/*
 * Single-method callback through which photo-taking code returns its result as a string.
 */
package com.talberel.rnmodule.takephoto;

public interface TakePhotoCallback {
    void onDataBack(String _data);
}
