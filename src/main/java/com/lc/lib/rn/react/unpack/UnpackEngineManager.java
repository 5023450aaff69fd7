/*
 * Process-wide singleton that tracks the React engines and chooses one for each app. getRNEngine
 * returns the engine already running the app, otherwise the first engine able to load it, and
 * otherwise forks a new one via createEngine, which adds it to the tracked set. setMainEngine
 * records the main engine and adds it to the same set. isBundleUnpack asks every tracked engine
 * whether it holds a given bundle.
 */
package com.lc.lib.rn.react.unpack;

import androidx.annotation.Nullable;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.CatalystInstance;
import com.lc.lib.rn.Logs;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.IRnApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnpackEngineManager {


    public ILCReactEngine mainEngine;

    /**
     * Also adds the engine to rnEngines; setting a different main engine later leaves the old one
     * in the set.
     */
    public void setMainEngine(ILCReactEngine mainEngine) {
        this.mainEngine = mainEngine;
        this.rnEngines.add(mainEngine);
    }

    public ILCReactEngine getMainEngine() {
        return mainEngine;
    }

    /**
     * A HashSet, so iteration order is not the order of insertion, and the "first" free engine in
     * getRNEngine depends on hashing rather than on age.
     */
    public final Set<ILCReactEngine> rnEngines = new HashSet<>();

    /**
     * Volatile so the double-checked locking in getManager publishes a fully built instance to
     * other threads.
     */
    public static volatile UnpackEngineManager instance = null;

    @Nullable
    public static CatalystInstance getCatalystInstance(ReactNativeHost rn) {
        com.facebook.react.ReactInstanceManager rim = rn.getReactInstanceManager();
        if (rim == null) {
            Logs.rn.e("manager is null!!");
            return null;
        }
        com.facebook.react.bridge.ReactContext rc = rim.getCurrentReactContext();
        if (rc == null) {
            Logs.rn.e("context is null!!");
            return null;
        }
        CatalystInstance instance = rc.getCatalystInstance();
        return instance;
    }


    public static UnpackEngineManager getManager() {
        if (null == instance) {
            synchronized (UnpackEngineManager.class) {
                if (null == instance) {
                    instance = new UnpackEngineManager();
                }
            }
        }
        return instance;
    }

    public ILCReactEngine getRNEngine(IRnApp rnApp) {
        List<ILCReactEngine> freeEngine = new ArrayList<>();

        for (ILCReactEngine engine : rnEngines) {

            // A running match returns at once, even when a free engine was seen earlier in the
            // loop.
            if (engine.isAppRunning(rnApp)) {
                return engine;
            }

            if (engine.canLoadApp(rnApp)) {
                freeEngine.add(engine);
            }
        }

        // When no engine runs or can load the app, a new engine is forked and tracked.
        if (freeEngine.isEmpty()) {
            return createEngine();
        }

        //优先重复使用第一个
        return freeEngine.get(0);
    }

    public Set<ILCReactEngine> getRNEngines() {
        return rnEngines;
    }

    /**
     * 创建新的引擎容器
     */
    public final ILCReactEngine createEngine() {
        ILCReactEngine engine = UnpackReactApp.forkReactApp();
        rnEngines.add(engine);
        return engine;
    }

    public static boolean isBundleUnpack(IBundleCache bundle) {
        // Any exception while scanning the engines is printed and the method reports false.
        try {
            Set<ILCReactEngine> reactEngines = getManager().getRNEngines();
            for (ILCReactEngine engine : reactEngines) {
                if (engine.containsBundle(bundle)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
