/*
 * Host-side stand-in: SoLoader (com.facebook.soloader) unpacks and loads React Native's Android .so files,
 * which neither exist nor load on the JVM that runs the app under Robolectric. This shadow has nothing to
 * set up and reports every library as loaded, so the app's own code (RectNativeInit, the React instance
 * managers it builds) runs on until a native method itself is called. Robolectric applies it through
 * src/test/resources/robolectric.properties.
 */
package host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Implements(SoLoader.class)
public class ShadowSoLoader {
    /** The libraries the app asked for, as a phone would have loaded them. */
    public static final Set<String> loaded = ConcurrentHashMap.newKeySet();

    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
    }

    @Implementation
    protected static void init(Context context, int flags) {
    }

    @Implementation
    protected static boolean loadLibrary(String shortName) {
        loaded.add(shortName);
        return true;
    }

    @Implementation
    protected static boolean loadLibrary(String shortName, int loadFlags) {
        return loadLibrary(shortName);
    }
}
