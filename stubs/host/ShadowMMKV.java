/*
 * Host-side stand-in: MMKV keeps its data through libmmkv.so, which cannot load on the desktop JVM
 * that runs the app under Robolectric. This shadow of com.tencent.mmkv.MMKV keeps each store's
 * values in memory instead, behind the same SharedPreferences methods the app calls.
 */
package host;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, MMKV> stores = new HashMap<>();
    private static final Map<Long, Map<String, Object>> values = new HashMap<>();

    @RealObject
    private MMKV realMMKV;

    @Resetter
    public static synchronized void reset() {
        stores.clear();
        values.clear();
    }

    @Implementation
    protected static String initialize(Context context) throws ReflectiveOperationException {
        String root = context.getFilesDir().getAbsolutePath() + "/mmkv";
        field("rootDir").set(null, root);
        return root;
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = MMKV.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Implementation
    protected static synchronized MMKV mmkvWithID(String mmapID) throws ReflectiveOperationException {
        MMKV mmkv = stores.get(mmapID);
        if (mmkv == null) {
            long handle = stores.size() + 1;
            Constructor<MMKV> constructor = MMKV.class.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            mmkv = constructor.newInstance(handle);
            values.put(handle, new HashMap<String, Object>());
            stores.put(mmapID, mmkv);
        }
        return mmkv;
    }

    @Implementation
    protected static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) throws ReflectiveOperationException {
        return mmkvWithID(mmapID);
    }

    private Map<String, Object> map() {
        synchronized (ShadowMMKV.class) {
            try {
                return values.get(field("nativeHandle").getLong(realMMKV));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private Object get(String key, Object defValue) {
        Map<String, Object> map = map();
        return map.containsKey(key) ? map.get(key) : defValue;
    }

    private SharedPreferences.Editor put(String key, Object value) {
        map().put(key, value);
        return realMMKV;
    }

    /**
     * This returns a copy of the store's values, unlike MMKV, whose getAll throws
     * UnsupportedOperationException and points to allKeys instead.
     */
    @Implementation
    protected Map<String, ?> getAll() {
        return new HashMap<>(map());
    }

    @Implementation
    protected String getString(String key, String defValue) {
        return (String) get(key, defValue);
    }

    @Implementation
    protected int getInt(String key, int defValue) {
        return (Integer) get(key, defValue);
    }

    @Implementation
    protected long getLong(String key, long defValue) {
        return (Long) get(key, defValue);
    }

    @Implementation
    protected float getFloat(String key, float defValue) {
        return (Float) get(key, defValue);
    }

    @Implementation
    protected boolean getBoolean(String key, boolean defValue) {
        return (Boolean) get(key, defValue);
    }

    @Implementation
    protected boolean contains(String key) {
        return map().containsKey(key);
    }

    @Implementation
    protected SharedPreferences.Editor edit() {
        return realMMKV;
    }

    @Implementation
    protected SharedPreferences.Editor putString(String key, String value) {
        return put(key, value);
    }

    @Implementation
    protected SharedPreferences.Editor putInt(String key, int value) {
        return put(key, value);
    }

    @Implementation
    protected SharedPreferences.Editor putLong(String key, long value) {
        return put(key, value);
    }

    @Implementation
    protected SharedPreferences.Editor putFloat(String key, float value) {
        return put(key, value);
    }

    @Implementation
    protected SharedPreferences.Editor putBoolean(String key, boolean value) {
        return put(key, value);
    }

    @Implementation
    protected SharedPreferences.Editor remove(String key) {
        map().remove(key);
        return realMMKV;
    }

    @Implementation
    protected SharedPreferences.Editor clear() {
        map().clear();
        return realMMKV;
    }

    @Implementation
    protected boolean commit() {
        return true;
    }

    @Implementation
    protected void apply() {
    }
}
