/*
 * Drives a minimal LfActivity subclass through its whole lifecycle with Robolectric and records
 * what the base class calls. DemoActivity supplies its presenter through initPresenter and a stock
 * layout through getRootLayoutId, and it counts afterViewBind calls. DemoPresenter appends one
 * marker for each lifecycle callback it receives. The test checks the inflated view, a single
 * bind, and the group name shared by screen and presenter. It also checks the callback order
 * create, resume, destroy, with the intent's id extra arriving in the arguments bundle.
 */
package com.lc.btl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.btl.lf.base.LfActivity;
import com.lc.btl.lf.presenter.LfViewWithLifeCyclePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * An LfActivity inflates its layout, binds it once and drives its presenter through the
 * lifecycle with the intent's extras.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MvpScreenTest {

    /**
     * Each callback adds a string to calls, so the whole order can be checked with a single
     * toString comparison.
     */
    public static class DemoPresenter extends LfViewWithLifeCyclePresenter<DemoActivity> {
        public final List<String> calls = new ArrayList<>();

        public DemoPresenter(DemoActivity view) {
            super(view);
        }

        @Override
        public void onCreate(Bundle savedInstanceState, Bundle arguments) {
            // arguments carries the starting intent's extras, so with id 42 this records
            // create:42.
            calls.add("create:" + arguments.getString("id"));
        }

        @Override
        public void onResume() {
            calls.add("resume");
        }

        @Override
        public void onDestroy() {
            calls.add("destroy");
        }
    }

    public static class DemoActivity extends LfActivity {
        public DemoPresenter presenter;
        public int afterViewBinds;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate, so the theme is already applied when the base class runs
            // its own onCreate.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void initPresenter() {
            presenter = new DemoPresenter(this);
        }

        @Override
        public int getRootLayoutId() {
            // A framework layout whose root is a TextView with id text1, which the test looks up
            // after setup.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void afterViewBind(View contentView, Bundle savedInstanceState) {
            // Exactly one call is expected after a full setup.
            afterViewBinds++;
        }
    }

    @Test
    public void screenBindsViewAndDrivesPresenter() {
        // setup runs create, start, postCreate, resume and visible, so the presenter has already
        // seen create and resume here.
        ActivityController<DemoActivity> controller = Robolectric.buildActivity(DemoActivity.class,
                new Intent().putExtra("id", "42")).setup();
        DemoActivity activity = controller.get();
        assertTrue(activity.findViewById(android.R.id.text1) instanceof TextView);
        assertEquals(1, activity.afterViewBinds);
        // The presenter must report the same group name as its activity.
        assertEquals(activity.groupName(), activity.presenter.groupName());

        // DemoPresenter records no pause or stop, so destroy is the only marker added after
        // resume.
        controller.pause().stop().destroy();
        assertEquals("[create:42, resume, destroy]", activity.presenter.calls.toString());
    }
}
