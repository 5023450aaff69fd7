/*
 * Java-facing wrappers over the Kotlin permission helpers in LCPermissionUtilKt. Each public
 * method passes the activity or fragment and the permission array straight through, and turns a
 * nullable Java listener into the Kotlin lambdas the helper expects. Those lambdas return Unit,
 * written here as null. lcEasyPermissions and lcNoCarePermissions pass one completion lambda.
 * lcRequestPermissions passes a configuration lambda that fills a PermissionDSL with the
 * IPermission flags and five outcome callbacks. Every forwarding helper checks the listener for
 * null when it fires, so a null listener just drops the notifications. The hasPermission overloads
 * return the Kotlin result unchanged.
 */
package com.lc.base.permissions;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import kotlin.Unit;

public class LCPermissionUtil {

    /**
     * Media permissions available since Android 13 (API 33).
     */

    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
    public static final String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";
    /**
     * API level 33, the level the Javadoc above ties to the three media permission names.
     */
    public static final int VERSION_33 = 33;

    public static void lcEasyPermissions(@NonNull FragmentActivity activity, @NonNull String[] permissions, @Nullable IEasyPermission permission) {
        // The Kotlin helper receives a no-argument function. The null check lives inside
        // notifyEasyAllGranted, so it runs when the helper fires the callback, not when the lambda
        // is created.
        LCPermissionUtilKt.lcEasyPermissions(activity, permissions, () -> notifyEasyAllGranted(permission));
    }

    /**
     * A Java lambda standing in for a Kotlin Unit-returning function must return something, and
     * null is returned here. The same pattern applies to every notify helper below.
     */
    private static Unit notifyEasyAllGranted(@Nullable IEasyPermission permission) {
        if (permission != null) permission.onAllGranted();
        return null;
    }

    public static void lcEasyPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, @Nullable IEasyPermission permission) {
        LCPermissionUtilKt.lcEasyPermissions(fragment, permissions, () -> notifyEasyAllGranted(permission));
    }

    public static void lcNoCarePermissions(@NonNull Fragment fragment, @NonNull String[] permissions, @Nullable INoCarePermission permission) {
        // The fragment and activity overloads route through two separate helpers with identical
        // bodies. Each one calls onDoNotCare only when a listener exists.
        LCPermissionUtilKt.lcNoCarePermissions(fragment, permissions, () -> notifyNoCareDoNotCare(permission));
    }

    private static Unit notifyNoCareDoNotCare(@Nullable INoCarePermission permission) {
        if (permission != null) permission.onDoNotCare();
        return null;
    }

    public static void lcNoCarePermissions(@NonNull FragmentActivity activity, @NonNull String[] permissions, @Nullable INoCarePermission permission) {
        LCPermissionUtilKt.lcNoCarePermissions(activity, permissions, () -> notifyNoCareDoNotCareCopy(permission));
    }

    private static Unit notifyNoCareDoNotCareCopy(@Nullable INoCarePermission permission) {
        if (permission != null) permission.onDoNotCare();
        return null;
    }

    public static void lcRequestPermissions(@NonNull FragmentActivity activity, @NonNull String[] permissions, @Nullable IPermission permission) {
        // The Kotlin side creates the PermissionDSL and hands it to this lambda. configureRequest
        // then fills in every setting and callback before the request proceeds.
        LCPermissionUtilKt.lcRequestPermissions(activity, permissions, permissionDSL -> configureRequest(permission, permissionDSL));
    }

    private static Unit configureRequest(@Nullable IPermission permission, PermissionDSL permissionDSL) {
        // With a null listener, both skip flags become false and tipContent becomes null. These
        // match the IPermission defaults, so a null listener configures the request like one that
        // overrides nothing, except that no outcome reaches any code.
        permissionDSL.skipTips(permission != null && permission.skipTips());
        permissionDSL.skipSetting(permission != null && permission.skipSettings());
        // tipContent itself may return null, which is its default, so the DSL must accept a null
        // tip.
        permissionDSL.tipContent(permission != null ? permission.tipContent() : null);
        // Each outcome is registered as a lambda that captures the listener and re-checks it for
        // null at call time. Only these five outcomes are wired to the DSL.
        permissionDSL.onGranted(grantPermissions -> notifyGrantedList(permission, grantPermissions));
        permissionDSL.onDenied(denyPermissions -> notifyDeniedList(permission, denyPermissions));
        permissionDSL.onAllGranted(() -> notifyAllGranted(permission));
        permissionDSL.onAllDenied(() -> notifyAllDenied(permission));
        permissionDSL.onDoNotCare(() -> notifyDoNotCare(permission));
        return null;
    }

    private static Unit notifyGrantedList(@Nullable IPermission permission, List<String> grantPermissions) {
        if (permission != null) permission.onGranted(grantPermissions);
        return null;
    }

    private static Unit notifyDeniedList(@Nullable IPermission permission, List<String> grantPermissions) {
        if (permission != null) permission.onDenied(grantPermissions);
        return null;
    }

    private static Unit notifyAllGranted(@Nullable IPermission permission) {
        if (permission != null) permission.onAllGranted();
        return null;
    }

    private static Unit notifyAllDenied(@Nullable IPermission permission) {
        if (permission != null) permission.onAllDenied();
        return null;
    }

    private static Unit notifyDoNotCare(@Nullable IPermission permission) {
        if (permission != null) permission.onDoNotCare();
        return null;
    }

    public static void lcRequestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, @Nullable IPermission permission) {
        // The fragment path applies exactly the same mapping as configureRequest, through its own
        // set of helpers.
        LCPermissionUtilKt.lcRequestPermissions(fragment, permissions, permissionDSL -> configureRequestFallback(permission, permissionDSL));
    }

    private static Unit configureRequestFallback(@Nullable IPermission permission, PermissionDSL permissionDSL) {
        // Same null handling as the activity path: a missing listener gives false, false and a
        // null tip.
        permissionDSL.skipTips(permission != null && permission.skipTips());
        permissionDSL.skipSetting(permission != null && permission.skipSettings());
        permissionDSL.tipContent(permission != null ? permission.tipContent() : null);
        permissionDSL.onGranted(grantPermissions -> notifyPermissionGrantedItems(permission, grantPermissions));
        permissionDSL.onDenied(denyPermissions -> notifyPermissionDeniedItems(permission, denyPermissions));
        permissionDSL.onAllGranted(() -> notifyPermissionAllGranted(permission));
        permissionDSL.onAllDenied(() -> notifyPermissionAllDenied(permission));
        permissionDSL.onDoNotCare(() -> notifyPermissionDoNotCare(permission));
        return null;
    }

    private static Unit notifyPermissionGrantedItems(@Nullable IPermission permission, List<String> grantPermissions) {
        if (permission != null) permission.onGranted(grantPermissions);
        return null;
    }

    private static Unit notifyPermissionDeniedItems(@Nullable IPermission permission, List<String> denyPermissions) {
        if (permission != null) permission.onDenied(denyPermissions);
        return null;
    }

    private static Unit notifyPermissionAllGranted(@Nullable IPermission permission) {
        if (permission != null) permission.onAllGranted();
        return null;
    }

    private static Unit notifyPermissionAllDenied(@Nullable IPermission permission) {
        if (permission != null) permission.onAllDenied();
        return null;
    }

    private static Unit notifyPermissionDoNotCare(@Nullable IPermission permission) {
        if (permission != null) permission.onDoNotCare();
        return null;
    }

    public static boolean hasPermission(@NonNull final Context context,
                                        @NonNull final String[] permissions) {
        // The result comes entirely from LCPermissionUtilKt.hasPermission for the given context
        // and array.
        return LCPermissionUtilKt.hasPermission(context, permissions);
    }

    public static boolean hasPermission(@NonNull final FragmentActivity activity,
                                        @NonNull final String[] permissions) {
        return LCPermissionUtilKt.hasPermission(activity, permissions);
    }

    public static boolean hasPermission(@NonNull final Fragment fragment,
                                        @NonNull final String[] permissions) {
        return LCPermissionUtilKt.hasPermission(fragment, permissions);
    }
}
