// Stand-in for ReactNativePerformance of the npm package @shopify/react-native-performance
// (React Native native code, not on Maven): keeps the native start time the app marks.
package com.shopify.reactnativeperformance;

public class ReactNativePerformance {
    public static volatile long appStartedAt;

    public static void onAppStarted() {
        appStartedAt = System.currentTimeMillis();
    }
}
