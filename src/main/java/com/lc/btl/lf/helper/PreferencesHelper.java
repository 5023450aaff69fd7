package com.lc.btl.lf.helper;

import android.content.Context;

import com.lc.btl.lf.sp.SharedPreferencesScheduler;
import com.lc.stl.helper.ContextHelper;

/**
 * Key/value store in the app's SharedPreferences file "lf_preferences". Objects are kept as JSON
 * next to their class name, so getObject can rebuild them.
 */
public class PreferencesHelper {

    public static final String CLASS_SUFFIX = "#class";

    public static PreferencesHelper instance;

    public final SharedPreferencesScheduler preferences;

    public PreferencesHelper(Context context) {
        preferences = SharedPreferencesScheduler.newInstance(context.getSharedPreferences("lf_preferences", Context.MODE_PRIVATE));
    }

    public static synchronized PreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static PreferencesHelper getInstance() {
        return getInstance(ContextHelper.getAppContext());
    }

    public String getString(String key, String defValue) {
        return preferences.getPrefs().getString(key, defValue);
    }

    public void set(String key, String value) {
        preferences.putString(key, value);
    }

    /**
     * Null removes the object.
     */
    public void setObject(String key, Object value) {
        if (value == null) {
            preferences.remove(key);
            preferences.remove(key + CLASS_SUFFIX);
        } else {
            preferences.putBean(key, value);
            preferences.putString(key + CLASS_SUFFIX, value.getClass().getName());
        }
    }

    /**
     * defValue when nothing is stored or the stored JSON no longer fits its class.
     */
    public Object getObject(String key, Object defValue) {
        String className = preferences.getPrefs().getString(key + CLASS_SUFFIX, null);
        if (className == null) {
            return defValue;
        }
        try {
            Object value = preferences.getBean(key, Class.forName(className));
            return value != null ? value : defValue;
        } catch (ClassNotFoundException e) {
            return defValue;
        }
    }
}
