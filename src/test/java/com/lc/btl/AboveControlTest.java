/*
 * Ties an LfCallback to an LfAboveControl over a FrameLayout, then submits a task through
 * TaskHelper that throws SocketException on its first run and returns "ok" afterwards. The test
 * waits for the control to reach its info state and reads the info view's text. It then clicks the
 * retry button and waits for the callback to receive the result.
 */
package com.lc.btl;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.lc.Await;
import com.lc.btl.lf.control.LfAboveControl;
import com.lc.btl.lf.control.impl.SimpleInfoView;
import com.lc.btl.lf.helper.TaskHelper;
import com.lc.btl.lf.thread.LfCallback;
import com.lc.stl.helper.ContextHelper;
import com.lc.stl.http.IResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A task failing with a network error leaves the network-error view with a retry button; the
 * retry runs the task again and the overlay goes away on success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboveControlTest {

    @Test
    public void networkErrorOffersRetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper.init(app);
        FrameLayout root = new FrameLayout(app);
        LfAboveControl control = new LfAboveControl(root, false);
        List<String> results = new ArrayList<>();
        LfCallback<String> callback = new LfCallback<String>() {
            @Override
            public void onSuccess(IResult<String> result) {
                results.add(result.data());
            }
        };
        // Linking the callback to the control lets the task's outcome drive the overlay.
        callback.setControl(control);
        AtomicInteger runs = new AtomicInteger();
        TaskHelper.submitTask("load", "a9", () -> {
            // getAndIncrement returns the old count, so only the first run, at 0, throws. The
            // retry sees 1 and returns "ok".
            if (runs.getAndIncrement() == 0) {
                throw new SocketException("down");
            }
            return "ok";
        }, callback);

        // Task and callback run off the test thread, so the test waits until state is the info
        // state instead of asserting at once.
        Await.until(() -> control.state == control.infoState);
        SimpleInfoView info = (SimpleInfoView) control.infoView;
        assertEquals(app.getString(R.string.lf_above_show_network_error), info.infoView.getText().toString());

        // The retry button is the first child of the button layout.
        info.btnLayout.getChildAt(0).performClick();
        Await.until(() -> !results.isEmpty());
        assertEquals("[ok]", results.toString());
        // After the retried task succeeds, the container itself is hidden.
        assertEquals(View.GONE, root.getVisibility());
    }
}
