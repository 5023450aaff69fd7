/*
 * Registers a native bridge with React Native. Each ReactApplicationContext gets a new list
 * holding one fresh DHBridgeNative, and no custom view managers are exposed.
 */
package com.lc.lib.rn.react;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc native 注入
 */
public class NativePackage implements ReactPackage {

    // 为 RN 提供对原生功能的扩展
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add( new DHBridgeNative(reactContext));
        return modules;
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // An empty list means this package adds no native UI components.
        return Collections.emptyList();
    }
}
