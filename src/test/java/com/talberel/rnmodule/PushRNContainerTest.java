/*
 * Drives common/pushRNContainer from a plain host activity and follows it into
 * LCDUnpackReactActivity. The action reports one success at once, but no activity is started until
 * RnTestHost.engineReady marks the shared engine's context as initialized and runs its listeners.
 * Only then does the started intent appear, carrying the bundle path and module name. The test
 * builds that intent into a container with Robolectric and ends by posting CloseOther on the
 * default EventBus.
 */
package com.talberel.rnmodule;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.ReactRootView;
import com.talberel.common.event.CloseOther;
import com.talberel.rnmodule.react.LCDUnpackReactActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Common/pushRNContainer opens the embedded points bundle in the unpack container once the
 * shared engine is up; the container runs the module up to the JS runtime and closes on CloseOther.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushRNContainerTest {

    @Test
    public void opensTheEmbeddedBundleInTheUnpackContainer() {
        RnTestHost.start();
        Activity home = RnTestHost.hostActivity();

        RnTestHost.Result result = RnTestHost.action(home, "lcd://common/pushRNContainer?moduleKey=lcy-point&moduleName=point&unpack=true");
        assertTrue(result.handled);
        assertEquals(1, result.successes.size());
        // nextStarted returns null while nothing has been started, which is the state before the
        // engine is ready.
        assertNull("the page waits for the engine", RnTestHost.nextStarted(home));

        RnTestHost.engineReady();
        Intent page = RnTestHost.nextStarted(home);
        assertEquals(LCDUnpackReactActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("assets://points/main.jsbundle", page.getStringExtra("bundlePath"));
        assertEquals("point", page.getStringExtra("moduleName"));

        LCDUnpackReactActivity container = Robolectric.buildActivity(LCDUnpackReactActivity.class, page).setup().get();
        // The container's key is its own hashCode as a string, read back from its intent.
        assertEquals(String.valueOf(container.hashCode()), container.getIntent().getStringExtra("containerKey"));
        assertNotNull(container.getReactInstanceManager().getPackages());
        // A ReactRootView as the first child of the content view shows that the page attached its
        // React view.
        assertTrue(container.findViewById(android.R.id.content) instanceof android.view.ViewGroup
                && ((android.view.ViewGroup) container.findViewById(android.R.id.content)).getChildAt(0) instanceof ReactRootView);

        EventBus.getDefault().post(new CloseOther("close"));
        // No looper idle runs between the post and this check, so the container finishes during
        // the post itself.
        assertTrue(container.isFinishing());
    }
}
