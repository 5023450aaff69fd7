/*
 * Keeps an ordered, duplicate-free list of lifecycle listeners and relays each view event to them
 * in the order they were added. onDestroy ends the cycle by emptying the list, so a listener must
 * be added again to hear any later event.
 */
package com.lc.stl.mvp;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes a view's lifecycle on to the presenters (ILifeCycle) bound to it. After onDestroy the
 * bound presenters are dropped.
 */
public class MvpConnector {

    /**
     * Each loop walks a snapshot of this list, so a listener that adds or removes listeners during
     * a callback causes no ConcurrentModificationException; one added mid-loop misses only the
     * current event.
     */
    public final List<ILifeCycle> lifeCycles = new CopyOnWriteArrayList<>();

    public static MvpConnector newInstance() {
        return new MvpConnector();
    }

    public void addLifeCycle(ILifeCycle lifeCycle) {
        // Null and already-listed entries (by equals) are ignored, so each listener gets each
        // event once.
        if (lifeCycle != null && !lifeCycles.contains(lifeCycle)) {
            lifeCycles.add(lifeCycle);
        }
    }

    /**
     * Missing arguments arrive as an empty Bundle, never null.
     */
    public void initParam(Bundle savedInstanceState, Bundle arguments) {
        // Listeners always get a non-null Bundle here, whereas onCreate hands them the raw
        // arguments.
        Bundle params = arguments == null ? new Bundle() : arguments;
        for (ILifeCycle lifeCycle : lifeCycles) {
            lifeCycle.initParam(params);
        }
    }

    public void onCreate(Bundle savedInstanceState, Bundle arguments) {
        for (ILifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onCreate(savedInstanceState, arguments);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (ILifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        for (ILifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onStart();
        }
    }

    public void onResume() {
        for (ILifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onResume();
        }
    }

    public void onPause() {
        for (ILifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onPause();
        }
    }

    public void onStop() {
        for (ILifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onStop();
        }
    }

    public void onDestroy() {
        for (ILifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onDestroy();
        }
        // Cleared only after the loop so every listener receives onDestroy first; events after
        // this reach no one.
        lifeCycles.clear();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ILifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (ILifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onNewIntent(intent);
        }
    }
}
