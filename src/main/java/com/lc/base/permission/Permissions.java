package com.lc.base.permission;

import android.Manifest;

/**
 * Permission groups that screens request together.
 */
public class Permissions {

    /** Needed before the app can work (checked by PermissionHelper.hasMustPermission). */
    public static final String[] PERMISSIONS_FIRST = {Manifest.permission.READ_PHONE_STATE};

    /** Taking a photo. */
    public static final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
}
