package com.talberel.rnmodule;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** JS asks for runtime permissions; when all are granted it hears {enable:true}, else {enable:false}. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestPermissionTest {

    @Test
    public void grantedPermissionsAnswerEnable() {
        Application app = RnTestHost.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        RnTestHost.Result result = RnTestHost.action(RnTestHost.hostActivity(), "lcd://permission/request?permission=[\"android.permission.CAMERA\"]");
        assertEquals(true, ((JSONObject) result.last()).get("enable"));
    }

    /** When the user declines the request, JS hears {enable:false} instead of nothing. */
    @Test
    public void declinedPermissionAnswersNotEnabled() {
        Application app = RnTestHost.start();
        FragmentActivity host = (FragmentActivity) RnTestHost.hostActivity();
        RnTestHost.Result result = RnTestHost.action(host, "lcd://permission/request?permission=[\"android.permission.CAMERA\"]");
        // Only a fragment whose view holds the cancel text gets a click; for the others withText
        // returns null.
        for (Fragment shown : host.getSupportFragmentManager().getFragments()) {
            View cancel = withText(shown.getView(), app.getString(com.lc.base.R.string.ck_cancel));
            if (cancel != null) cancel.performClick();
        }
        assertEquals(false, ((JSONObject) result.last()).get("enable"));
    }

    /**
     * Returns the view itself when it is a TextView with exactly this text, otherwise the first
     * match among its children in order, otherwise null. A null view or one that is not a
     * ViewGroup ends the branch.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
