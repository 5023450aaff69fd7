/*
 * Mutable progress record holding a current step, a maximum and an optional payload. The factory
 * methods default to a range of 0 to 100 unless both bounds are given.
 */
package com.lc.stl.thread;

public class Progress {
    public int now;
    public int max;
    public Object payload;

    public static Progress instance() {
        Progress progress = new Progress();
        progress.now = 0;
        progress.max = 100;
        return progress;
    }

    public static Progress instance(int now, int max, Object payload) {
        Progress progress = new Progress();
        progress.now = now;
        progress.max = max;
        progress.payload = payload;
        return progress;
    }

    public static Progress instance(Object payload) {
        Progress progress = new Progress();
        progress.now = 0;
        progress.max = 100;
        progress.payload = payload;
        return progress;
    }

    /**
     * End is reached only on exact equality, so a now value past max, for example 120 of 100, does
     * not count as finished.
     */
    public boolean isEnd() {
        return now == max;
    }

    public void updateProgress(int now) {
        this.now = now;
        this.payload = payload;
    }

    public void updateProgress(int now, Object payload) {
        this.now = now;
        this.payload = payload;
    }

}
