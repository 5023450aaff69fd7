package com.lc.base.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stack of the living activities, oldest first, fed by BaseLifecycleCallbacks and BaseActivity.
 * Activities are held weakly; collected ones are dropped on the next access.
 */
public class ActivityHelper {

    public static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    public static synchronized void create(Activity activity) {
        remove(activity);
        ACTIVITIES.add(new WeakReference<>(activity));
    }

    /** A resumed activity is on top of the stack. */
    public static synchronized void resume(Activity activity) {
        create(activity);
    }

    public static synchronized void destroy(Activity activity) {
        remove(activity);
    }

    /** The activity on top of the stack, or null when none is alive. */
    public static synchronized Activity last() {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITIES.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    /** Whether activity is the only one left in the stack. */
    public static synchronized boolean isLast(Activity activity) {
        remove(null);
        return ACTIVITIES.size() == 1 && ACTIVITIES.get(0).get() == activity;
    }

    /** Drops activity and every collected entry. */
    private static void remove(Activity activity) {
        Iterator<WeakReference<Activity>> it = ACTIVITIES.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }
}
