/*
 * Checks that LogScheduler's default log control decides whether tagged loggers print, using what
 * Robolectric's ShadowLog captured from android.util.Log for each tag. The network logger is first
 * switched off and then on. A logger for another tag still prints after the default printer is set
 * to null.
 */
package com.lc.stl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lc.stl.log.LogScheduler;
import com.lc.stl.log.impl.SimpleLogControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Tagged loggers print through android.util.Log only while their level is switched on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogSchedulerTest {

    @Test
    public void switchedOffLevelPrintsNothing() {
        LogScheduler.setDefaultLogControl(new SimpleLogControl(false));
        // With the control off, this message must not appear among the captured network logs.
        StlLog.network.d("hidden %d", 1);
        LogScheduler.setDefaultLogControl(new SimpleLogControl(true));
        // Arguments are formatted into the message, so shown %d with 2 becomes shown 2.
        StlLog.network.d("shown %d", 2);
        // Even with a null default printer, the e call below still reaches the log.
        LogScheduler.setDefaultPrinter(null);
        LogScheduler.instance("other").e("still printed");

        assertEquals(1, ShadowLog.getLogsForTag("network").size());
        assertEquals("shown 2", ShadowLog.getLogsForTag("network").get(0).msg);
        assertEquals("still printed", ShadowLog.getLogsForTag("other").get(0).msg);
    }
}
