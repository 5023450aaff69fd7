/*
 * Named factory whose threads are PriorityThreads that all carry the single priority given at
 * construction.
 */
package com.lc.stl.thread.task;

public final class PriorityThreadFactory extends NamedThreadFactory {

    public final int priority;

    public PriorityThreadFactory(String poolName,int priority) {
        super(poolName);
        this.priority = priority;
    }

    @Override
    public Thread newThread(String name, Runnable runnable) {
        return new PriorityThread(priority, name, runnable);
    }

}
