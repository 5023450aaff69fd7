/*
 * Tests TaskScheduler with AsyncTaskInstance jobs whose callback is a Recorder that notes each
 * call and whether it ran on the main looper. One job returns a value and another throws. Each is
 * checked for the order before, after, then complete or exception, all on main. A second test
 * retries a task from its own onComplete while holding the scheduler's monitor, and checks that
 * the body runs again.
 */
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
import java.util.concurrent.atomic.AtomicInteger;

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
        // The body reads its group and task names through ThreadLocalHelper, so a result of g/t
        // shows they are set where the body runs.
        TaskScheduler.instance().submit(AsyncTaskInstance.build(
                () -> ThreadLocalHelper.getTaskInfo().groupName + "/" + ThreadLocalHelper.getTaskInfo().taskName, ok)
                .taskName("t").groupName("g"));
        Await.until(() -> ok.done);
        // after is recorded before complete, and every callback runs on main.
        assertEquals("[before@main, after@main, complete:g/t@main]", ok.calls.toString());

        Recorder failed = new Recorder();
        TaskScheduler.instance().submit(AsyncTaskInstance.<String>build(() -> {
            throw new IllegalStateException("boom");
        }, failed).taskName("t2").groupName("g"));
        Await.until(() -> failed.done);
        assertEquals("[before@main, after@main, exception:boom@main]", failed.calls.toString());
    }

    /** A task retried from its callback while its worker is still finishing up runs a second time. */
    @Test
    public void taskRetriedFromItsCallbackRunsAgain() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        // A list holds the task, so the anonymous Recorder can reach it although the task is built
        // afterwards. Only index 0 is used.
        List<AsyncTaskInstance<String>> task = new ArrayList<>();
        Recorder retrying = new Recorder() {
            @Override public void onComplete(String result) {
                super.onComplete(result);
                // Retries only after the first run, so the second completion ends the chain.
                if (runs.get() == 1) task.get(0).retry();
            }
        };
        task.add(AsyncTaskInstance.build(() -> "run " + runs.incrementAndGet(), retrying).taskName("r").groupName("g"));
        TaskScheduler scheduler = TaskScheduler.instance();
        // Holding the scheduler keeps the worker's after hook waiting until the callback has run.
        synchronized (scheduler) {
            scheduler.submit(task.get(0));
            // Waits inside the monitor until the first onComplete, and with it the retry call, has
            // run.
            Await.until(() -> retrying.done);
        }
        // Six entries means before, after and complete for each of the two runs.
        Await.until(() -> retrying.calls.size() == 6);
        // The last entry comes from the second run, whose body returned run 2.
        assertEquals("complete:run 2@main", retrying.calls.get(retrying.calls.size() - 1));
    }
}
