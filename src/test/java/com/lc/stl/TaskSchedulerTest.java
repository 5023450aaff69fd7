package com.lc.stl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lc.stl.thread.ThreadLocalHelper;
import com.lc.stl.thread.task.AsyncTaskInstance;
import com.lc.stl.thread.task.ITaskCallback;
import com.lc.stl.thread.task.TaskScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A2: a background task reports to its callback on the main thread; a failing one gets onException.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskSchedulerTest {

    public static class Recorder implements ITaskCallback<String> {
        public final List<String> calls = new ArrayList<>();
        public volatile boolean done;

        private void record(String call) {
            calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@worker"));
        }

        @Override public void onBeforeCall() { record("before"); }
        @Override public void onException(Throwable throwable) { record("exception:" + throwable.getMessage()); }
        @Override public void onComplete(String result) { record("complete:" + result); }
        @Override public void onCancelled() { record("cancelled"); }
        @Override public void onAfterCall() { record("after"); done = true; }
        @Override public boolean isCancel() { return false; }
        @Override public void cancel() { }
    }

    public static void await(Recorder recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!recorder.done && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void taskRunsInBackgroundAndReportsOnMain() throws Exception {
        Recorder ok = new Recorder();
        TaskScheduler.instance().submit(AsyncTaskInstance.build(
                () -> ThreadLocalHelper.getTaskInfo().groupName + "/" + ThreadLocalHelper.getTaskInfo().taskName, ok)
                .taskName("t").groupName("g"));
        await(ok);
        assertEquals("[before@main, complete:g/t@main, after@main]", ok.calls.toString());

        Recorder failed = new Recorder();
        TaskScheduler.instance().submit(AsyncTaskInstance.<String>build(() -> {
            throw new IllegalStateException("boom");
        }, failed).taskName("t2").groupName("g"));
        await(failed);
        assertEquals("[before@main, exception:boom@main, after@main]", failed.calls.toString());
    }
}
