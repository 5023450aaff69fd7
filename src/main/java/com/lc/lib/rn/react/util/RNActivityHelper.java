/*
 * Static registry of live activities, keyed by each activity's hashCode. create and destroy keep
 * three structures in step: a hash-to-activity array, lists of hashes per simple class name, and
 * an order list. The last entry of the order list is the activity most recently created or
 * resumed, and last() returns it. Pause clears the foreground flag, and finishAll finishes every
 * registered activity and empties the registry.
 */
package com.lc.lib.rn.react.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lc.lib.dispatch.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RNActivityHelper {

    public static Logger logger = Logger.instance("lib-rn");


    public static final SparseArray<Activity> activities = new SparseArray<>();

    public static boolean appForeground = false;

    /**
     * Keys are simple class names, so lookups by name must not use the fully qualified name; the
     * inner lists are changed only inside the synchronized create and destroy.
     */
    public static final Map<String, List<Integer>> activitiesByName = Collections.synchronizedMap(new HashMap<String, List<Integer>>());

    public static final List<Integer> activityOrder = new ArrayList<>();

    public static void logActivitySize() {
        logger.d("ACTIVITIES size===" + activities.size());
    }

    public static void handlePause(Activity activity) {
        // Every pause clears the foreground flag; RNLifecycleCallbacks sets it again on the next
        // activity start.
        setAppForeground(false);
        if (activity != null) {
            logger.e("onPause-->" + activity.getLocalClassName());
            PermanentClzManager.onPause(activity);
        }
    }

    public static void handleResume(Activity activity) {
        if (activity != null) {
            PermanentClzManager.onResume(activity);
            logger.e("onResume-->" + activity.getLocalClassName());
            Integer hashCode = activity.hashCode();
            synchronized (activityOrder) {
                int index = activityOrder.indexOf(hashCode);
                // Activities that never went through create are not reordered.
                if (index < 0) return;
                if (index != activityOrder.size() - 1) {
                    // This is a swap, not a move: resuming a in order [a, b, c] gives [c, b, a],
                    // so only the last slot reflects recency.
                    Collections.swap(activityOrder, index, activityOrder.size() - 1);
                }
            }
        }
    }

    /**
     * Takes a simple class name; returns true when an instance of that name is registered and not
     * finishing.
     */
    public static boolean containsActivity(String className) {
        try {
            List<Integer> arrayList = activitiesByName.get(className);
            if (arrayList != null && !arrayList.isEmpty()) {
                // The answer comes from the first listed hash still present in activities; later
                // entries are not checked.
                for (Integer key : arrayList) {
                    Activity activity = activities.get(key);
                    if (activity != null) {
                        return !activity.isFinishing();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public synchronized static void create(Activity activity) {
        logger.e("create-->" + activity.getLocalClassName());
        try {
            String name = activity.getClass().getSimpleName();
            int hashCode = activity.hashCode();
            List<Integer> list = activitiesByName.get(name);
            if (list == null) {
                List<Integer> tempList = new ArrayList<>();
                tempList.add(hashCode);
                activitiesByName.put(name, tempList);
            } else {
                list.add(hashCode);

                activitiesByName.put(name, list);
            }
            activities.put(hashCode, activity);
            activityOrder.add(hashCode);
            Logger.instance("RN").e("create--> put MAP_ACTIVITY " + activity.getLocalClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        logActivitySize();
    }

    public synchronized static void destroy(Activity activity) {
        logger.e("destroy-->" + activity.getLocalClassName());
        try {
            String name = activity.getClass().getSimpleName();
            // Boxed to Integer so list.remove and activityOrder.remove remove the value, not the
            // element at that index.
            Integer hashCode = activity.hashCode();
            List<Integer> list = activitiesByName.get(name);
            if (list != null && !list.isEmpty()) {
                list.remove(hashCode);
                if (list.isEmpty()) {
                    activitiesByName.remove(name);
                }
            }
            activities.remove(hashCode);
            activityOrder.remove(hashCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        logActivitySize();
    }

    public static boolean finishAll() {
        try {
            List<Activity> activityList = new ArrayList<>();
            int i = 0;
            while (i < activities.size()) {
                activityList.add(activities.valueAt(i));
                i++;
            }
            for (Activity activity : activityList) {
                if (activity != null) {
                    activity.finish();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs even after an exception, so the registry is always empty afterwards and later
            // destroy calls find nothing to remove.
            activities.clear();
            activitiesByName.clear();
            activityOrder.clear();
        }
    }

    /**
     * hash is the activity's hashCode as recorded in create.
     */
    public static Activity getActivity(int hash) {
        return activities.get(hash);
    }

    public static Activity getActivity(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        List<Integer> hashes = activitiesByName.get(className);
        if (hashes == null || hashes.isEmpty()) {
            return null;
        } else {
            // Returns the first registered instance of that name, which is the earliest created
            // one still in the registry.
            return getActivity(hashes.get(0));
        }
    }

    public static boolean isAppForeground() {
        return appForeground;
    }

    public static void setAppForeground(boolean foreground) {
        appForeground = foreground;
        logger.e("AppForeground--->%s", foreground);
    }

    public static int size() {
        return activities.size();
    }

    public static Activity last() {
        Activity activity = null;
        // An empty order list yields null.
        int size = activityOrder.size();
        if (size >= 1) {
            int hashCode = activityOrder.get(size - 1);
            activity = activities.get(hashCode);
        }
        return activity;
    }

    /**
     * Compared by identity; with an empty registry a null argument counts as last.
     */
    public static boolean isLast(Activity activity) {
        return activity == last();
    }
}
