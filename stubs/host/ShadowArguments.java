/*
 * Host-side stand-in: React Native's Arguments.createMap/createArray build WritableNativeMap/Array, whose
 * storage lives in libreactnativejni.so (not loadable on the JVM that runs the app under Robolectric). This
 * shadow returns RN's own Java-only map and array (JavaOnlyMap, JavaOnlyArray) instead, which hold the
 * same values. Robolectric applies it through src/test/resources/robolectric.properties.
 */
package host;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Arguments.class)
public class ShadowArguments {

    @Implementation
    protected static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    @Implementation
    protected static WritableArray createArray() {
        return new JavaOnlyArray();
    }
}
