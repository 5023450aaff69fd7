package com.lc.stl;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import com.lc.Await;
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
 * A background task reports to its callback on the main thread; a failing one gets onException.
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
        @Override public void onException(Throwable throwable) { record("exception:" + throwable.getMessage()); done = true; }
        @Override public void onComplete(String result) { record("complete:" + result); done = true; }
        @Override public void onCancelled() { record("cancelled"); }
        @Override public void onAfterCall() { record("after"); }
        @Override public boolean isCancel() { return false; }
        @Override public void cancel() { }
    }

    @Test
    public void taskRunsInBackgroundAndReportsOnMain() throws Exception {
        Recorder ok = new Recorder();
        TaskScheduler.instance().submit(AsyncTaskInstance.build(
                () -> ThreadLocalHelper.getTaskInfo().groupName + "/" + ThreadLocalHelper.getTaskInfo().taskName, ok)
                .taskName("t").groupName("g"));
        Await.until(() -> ok.done);
        assertEquals("[before@main, after@main, complete:g/t@main]", ok.calls.toString());

        Recorder failed = new Recorder();
        TaskScheduler.instance().submit(AsyncTaskInstance.<String>build(() -> {
            throw new IllegalStateException("boom");
        }, failed).taskName("t2").groupName("g"));
        Await.until(() -> failed.done);
        assertEquals("[before@main, after@main, exception:boom@main]", failed.calls.toString());
    }
}
