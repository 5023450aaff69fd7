/*
 * This test helper stands in for a running JS engine. The constructor builds a React context and
 * attaches a dynamic-proxy CatalystInstance that records loaded script paths and every call made
 * on JS modules. start then injects that context into a ReactInstanceManager through its private
 * fields and notifies the manager's listeners, as the engine would once it came up. Tests read
 * scripts and events afterwards, and nothing is ever cleared from them.
 */
package com.talberel.rnmodule;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Test stand-in for React Native's JS runtime (libreactnativejni does not load on the host): a
 * React context over a recording CatalystInstance, handed to an instance manager the way its
 * runtime does once it is up. It records the scripts loaded into it and the events sent to JS.
 */
public final class JsRuntime {
    /**
     * Holds the second argument of each loadScriptFromAssets or loadScriptFromFile call, in call
     * order.
     */
    public final List<String> scripts = new ArrayList<>();
    /**
     * Holds the argument array of every call on any JS module proxy, so an event sent as (name,
     * data) is stored as {name, data}; tests read element 0 as the event name.
     */
    public final List<Object[]> events = new ArrayList<>();
    public final ReactApplicationContext context;

    private JsRuntime(Application app) {
        context = new ReactApplicationContext(app);
        context.initializeWithInstance((CatalystInstance) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CatalystInstance.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "loadScriptFromAssets":
                        case "loadScriptFromFile":
                            scripts.add((String) args[1]);
                            return null;
                        case "getReactQueueConfiguration":
                            // The queue configuration is a proxy whose every method returns null,
                            // so callers get an object but no queues behind it.
                            return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ReactQueueConfiguration.class}, (p, m, a) -> null);
                        case "getJSModule":
                            // Every JS module class asked for gets a fresh proxy of that
                            // interface, which only records its call arguments and returns null.
                            return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{(Class<?>) args[0]}, (p, m, a) -> {
                                events.add(a);
                                return null;
                            });
                        // hashCode and equals use identity, so the proxy behaves consistently in
                        // hash-based collections and equals only itself.
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            Class<?> type = method.getReturnType();
                            // Any other method returns the zero value of a primitive return type,
                            // read from a new one-element array (for example false for boolean, 0
                            // for int). Object and void methods return null.
                            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                    }
                }));
    }

    /** Brings the runtime up under this instance manager and tells its listeners. */
    @SuppressWarnings("unchecked")
    public static JsRuntime start(Application app, ReactInstanceManager manager) throws ReflectiveOperationException {
        JsRuntime runtime = new JsRuntime(app);
        // Setting mCurrentReactContext makes the manager report this context as its current one,
        // without any real runtime having started.
        Field current = ReactInstanceManager.class.getDeclaredField("mCurrentReactContext");
        current.setAccessible(true);
        current.set(manager, runtime.context);
        Field listeners = ReactInstanceManager.class.getDeclaredField("mReactInstanceEventListeners");
        listeners.setAccessible(true);
        // The listeners are copied into a new list first, so a listener that adds or removes
        // listeners during its callback cannot disturb the loop.
        for (ReactInstanceManager.ReactInstanceEventListener l : new ArrayList<>((Collection<ReactInstanceManager.ReactInstanceEventListener>) listeners.get(manager))) {
            l.onReactContextInitialized(runtime.context);
        }
        // The looper is run so that work posted by the listeners finishes before start returns.
        RnTestHost.idle();
        return runtime;
    }
}
