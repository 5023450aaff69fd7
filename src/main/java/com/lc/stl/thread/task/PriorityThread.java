/*
 * Thread that applies an Android scheduling priority to itself when it starts.
 */
package com.lc.stl.thread.task;

public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(int priority, String name, Runnable runnable) {
        super(runnable, name);
        this.priority = priority;
    }

    @Override
    public void run() {
        // Process.setThreadPriority acts on the calling thread, so it must run here inside run,
        // not in the constructor.
        if (priority != 5)
            android.os.Process.setThreadPriority(priority);

        super.run();
    }
}
