package com.lc.base.helper;

import com.lc.btl.lf.IAct;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Page-stay tracking: a page (activity, fragment, dialog) starts a Sensors timer when it resumes
 * and ends it with its name when it pauses, which records the event EVENT_PAGE_STAY with the time
 * spent.
 */
public class BuriedHelper {

    public static final String EVENT_PAGE_STAY = "lc_page_stay";

    /** Running timer ids by page. */
    public static final Map<Object, String> TIMERS = new WeakHashMap<>();

    public static synchronized void onResume(Object page) {
        if (page == null || TIMERS.containsKey(page)) {
            return;
        }
        TIMERS.put(page, SensorsDataAPI.sharedInstance().trackTimerStart(EVENT_PAGE_STAY));
    }

    public static synchronized void onPause(Object page) {
        String timer = page == null ? null : TIMERS.remove(page);
        if (timer == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", pageName(page));
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().trackTimerEnd(timer, properties);
    }

    public static String pageName(Object page) {
        if (page instanceof IAct) {
            try {
                return ((IAct) page).getBuriedName();
            } catch (RuntimeException e) {
                // A dialog without an activity context has no buried name.
            }
        }
        return page.getClass().getSimpleName();
    }
}
