/*
 * Wraps a SharedPreferences, by default an MMKV store opened by name, with typed getters, a put
 * that picks the editor method by value type, and JSON storage through JsonHelper for any other
 * object. The static cryptKey and mode are read only when the Context constructor runs, so init
 * must be called before stores are created; instances made earlier keep the store they opened.
 * Every write ends in apply, which updates memory at once and persists asynchronously.
 */
package com.lc.btl.lf.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lc.btl.lf.helper.JsonHelper;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * @Description: Sp 辅助类, 默认为 mmkv
 */
public class SharedPreferencesScheduler {

    /**
     * 密码
     */
    public static String cryptKey;
    /**
     * 模式
     */
    public static int mode = 1;

    /**
     * Either the MMKV store opened by the Context constructor or the preferences handed in
     * directly; all getters and writers go through getPrefs to this object.
     */
    public SharedPreferences prefs;

    public SharedPreferencesScheduler(Context context, String name) {
        // A null or empty key opens the store unencrypted; otherwise the current static mode and
        // key are used.
        if (TextUtils.isEmpty(cryptKey)) {
            prefs = MMKV.mmkvWithID(name);
        } else {
            prefs = MMKV.mmkvWithID(name, mode, cryptKey);
        }
    }

    public SharedPreferencesScheduler(SharedPreferences preferences) {
        this.prefs = preferences;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * Changes only stores created afterwards; it reopens nothing.
     */
    public static void init(String key, int mode) {
        cryptKey = key;
        SharedPreferencesScheduler.mode = mode;
    }

    public static SharedPreferencesScheduler newInstance(Context context, String name) {
        return new SharedPreferencesScheduler(context, name);
    }

    public static SharedPreferencesScheduler newInstance(SharedPreferences preferences) {
        return new SharedPreferencesScheduler(preferences);
    }

    public Map<String, ?> getAll() {
        return getPrefs().getAll();
    }

    public <T> T getBean(String key, Type type) {
        // A missing key or an empty stored string both yield null without calling the JSON parser.
        String json = getPrefs().getString(key, null);
        return TextUtils.isEmpty(json) ? null : JsonHelper.fromJson(json, type);
    }

    public int getInt(String key) {
        // Returns 0 for an absent key, so an absent key cannot be told apart from a stored 0.
        return getPrefs().getInt(key, 0);
    }

    public long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public String getString(String key) {
        // Returns "" when the key is absent.
        return getPrefs().getString(key, "");
    }

    public <T> void put(String key, T t) {
        // A null value is ignored, so put cannot clear a key; remove must be used for that.
        if (t == null) {
            return;
        }

        SharedPreferences.Editor editor = getPrefs().edit();
        if (t instanceof String) {
            String value = (String) t;
            editor.putString(key, value);

        } else if (t instanceof Long) {
            Long value = (Long) t;
            editor.putLong(key, value);

        } else if (t instanceof Integer) {
            Integer value = (Integer) t;
            editor.putInt(key, value);

        } else if (t instanceof Boolean) {
            Boolean value = (Boolean) t;
            editor.putBoolean(key, value);

        } else if (t instanceof Float) {
            Float value = (Float) t;
            editor.putFloat(key, value);

        } else {
            // Any type not matched above, for example a Double or a list, is stored as a JSON
            // string and can be read back with getBean.
            String value = JsonHelper.toJSONString(t);
            editor.putString(key, value);
        }

        // apply is needed for the edit to take effect at all; without it the editor changes are
        // dropped.
        editor.apply();
    }

    public Object get(String key) {
        // Reading the full map lets an absent key return null instead of a typed default such as 0
        // or "".
        Map<String, ?> map = getAll();
        return (map != null && map.containsKey(key)) ? map.get(key) : null;
    }

    public void putBean(String key, Object value) {
        getPrefs().edit().putString(key, JsonHelper.toJSONString(value)).apply();
    }

    public void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        getPrefs().edit().remove(key).apply();
    }

    public void removeAll() {
        // Clears every key in this named store, including ones written through other instances
        // opened with the same name.
        getPrefs().edit().clear().apply();
    }

}
