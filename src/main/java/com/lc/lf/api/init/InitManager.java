/*
 * Finds startup task containers, groups their tasks by startup period and runs one period per
 * call, reporting pool-run results to listeners keyed by task class. loadInitClasses takes
 * container class names from a set cached in SharedPreferences or from a package scan,
 * instantiates each name carrying the container prefix, and groupInitsByPeriod files every task
 * under each period it declares. Each period list is then sorted, and init walks the requested
 * list, running each task inline or on the shared pool according to canAsync. initsByPeriod and
 * initListeners are created together, and listener callbacks work on copies taken under the
 * initListeners lock.
 */
package com.lc.lf.api.init;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.lc.lf.thread.DefaultPoolExecutor;
import com.lc.lf.utils.ClassUtils;
import com.lc.lf.utils.PackageUtils;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 按初始化阶段分组加载并执行初始化任务。
 */
public class InitManager {
    public static final String TAG = "InitManager";
    public final static int PROCESS_MAIN = 0;
    public final static int PROCESS_CHILD = 1;
    /**
     * Container class names for this load; static, yet reset to an empty set whenever an
     * InitManager is constructed.
     */
    public static Set<String> classNames;
    public static InitManager instance;
    /**
     * Maps a period number to its tasks in run order; null until a container yields a task
     * collection, and while it is null init tries the load again.
     */
    public HashMap<Integer, List<IAppInit>> initsByPeriod;

    /**
     * When true, loadInitClasses ignores the cached name set and rescans; it only has an effect if
     * set before the first load.
     */
    public boolean debuggable = false;

    /**
     * Listeners per exact task class, also used as the lock for every listener read and change;
     * created only together with initsByPeriod.
     */
    public HashMap<Class<? extends IAppInit>, List<IInitListener>> initListeners = null;

    public InitManager() {
        classNames = new HashSet<>();
    }

    public static void onInitSuccess(InitManager manager, IAppInit appInit, int appInitPeriod) {
        manager.notifySuccess(appInit, appInitPeriod);
    }

    public static void onInitFailure(InitManager manager, IAppInit appInit, int appInitPeriod, Exception e) {
        manager.notifyFailure(appInit, appInitPeriod, e);
    }

    /**
     * Empty hook, so when classNames is empty loadInitClasses always goes on to the
     * SharedPreferences or scan path.
     */
    public static void prepareClassCache() {
    }

    /**
     * 获取实例
     *
     * @return InitManager
     */
    public static InitManager getInstance() {
        if (null == instance) {
            instance = new InitManager();
        }
        return instance;
    }

    /**
     * 按初始化阶段对 initList 分组，
     * 一个初始化类声明了多个阶段时，会被分派到每个阶段中
     */
    public final void groupInitsByPeriod(Collection<? extends IAppInit> initList) {
        if (initList != null) {
            for (IAppInit appInit : initList) {
                // Every declared period gets its own entry, so a task declaring {0, 2} is put in
                // both lists and is called by init for 0 and for 2; for AbstractAppInit subclasses
                // the initOnce check stops the second run.
                int[] initPeriod = appInit.initPeriod();
                // A task returning a null period array is never grouped, so it never runs.
                if (initPeriod != null) {
                    for (int period : initPeriod) {
                        // initsByPeriod must already exist; loadInitClasses creates it just before
                        // the first call.
                        List<IAppInit> appInits = initsByPeriod.get(period);
                        if (appInits == null) {
                            appInits = new ArrayList<>();
                            initsByPeriod.put(period, appInits);
                        }
                        appInits.add(appInit);
                    }

                }
            }
        }
    }

    public final void loadInitClasses(Context application) throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        long currentTimeMillis = System.currentTimeMillis();
        // Names are looked up only when the set is empty, so a later load in the same process
        // reuses names already found.
        if (classNames == null || classNames.isEmpty()) {
            prepareClassCache();
            if (classNames == null || classNames.isEmpty()) {
                // Cached names are used only when not debuggable and PackageUtils reports no
                // version change.
                if (!debuggable && !PackageUtils.isNewVersion(application)) {
                    ///有缓存并且版本无变化不debug，直接从缓存加载，省时
                    Log.e(TAG, "Load classes map from cache.");
                    // Copied into a new HashSet because the set returned by getStringSet must not
                    // be modified; a missing cache gives an empty set, so nothing loads and
                    // initsByPeriod stays null.
                    classNames = new HashSet<>(application.getSharedPreferences("SP_INIT_CACHE", Context.MODE_PRIVATE).getStringSet
                            ("INIT_MAP", new HashSet<String>()));
                } else {
                    //版本变化或调试模式，重新构建initTask
                    classNames = ClassUtils.getFileNameByPackageName(application, "com.lc.lf.configs");
                    Log.e(TAG, "Run with debug mode or new install, rebuild classes.");
                    // An empty scan result is not written, so any earlier cached set stays in
                    // place; the version is recorded either way.
                    if (!classNames.isEmpty()) {
                        application.getSharedPreferences("SP_INIT_CACHE", Context.MODE_PRIVATE).edit().putStringSet("INIT_MAP",
                                classNames).apply();
                    }
                    PackageUtils.updateVersion(application);
                }
            }
        }
        for (String className : classNames) {
            // Only names with the init container prefix are instantiated, for example
            // com.lc.lf.configs.Lf$$Container$$Init$$app; protocol containers in the same package
            // are passed over.
            if (className.startsWith("com.lc.lf.configs.Lf$$Container$$Init")) {
                IInitContainer initList = instantiate(className);
                if (initList == null) {
                    // A container that cannot be created is skipped; later names and the sort
                    // still run.
                    continue;
                }
                // A null collection adds nothing and creates neither map.
                Collection<IAppInit> initsCollection = initList.provideInits();

                if (null != initsCollection) {
                    if (initsByPeriod == null) {
                        initsByPeriod = new HashMap<>();
                        initListeners = new HashMap<>();
                    }
                    groupInitsByPeriod(initsCollection);
                }
            }
        }

        if (initsByPeriod != null) {
            Iterator<List<IAppInit>> it = initsByPeriod.values().iterator();
            while (it.hasNext()) {
                List<IAppInit> list = it.next();
                if (list != null) {
                    // reverseOrder inverts InitCompare, so within a period the task InitCompare
                    // ranks last runs first.
                    Collections.sort(list, Collections.reverseOrder(new InitCompare()));
                }

            }
        }
        Log.e(TAG, "init time: " + (System.currentTimeMillis() - currentTimeMillis));
    }

    /**
     * 初始化失败通知
     */
    public final void notifyFailure(IAppInit appInit, int period, Exception e) {
        List<IInitListener> initListenerList;
        // The copy is taken under the lock and the callbacks run outside it, so a listener that
        // registers or removes listeners does not change the list being walked.
        synchronized (initListeners) {
            // The lookup uses the task's exact runtime class, so a listener registered for a
            // superclass of the task is not called.
            initListenerList = initListeners.get(appInit.getClass());
            if (initListenerList != null) {
                initListenerList = new ArrayList<>(initListenerList);
            }
        }
        if (initListenerList != null) {
            for (IInitListener initListener : initListenerList) {
                if (initListener != null) {
                    initListener.onFail(period, e);
                }
            }
        }
    }

    /**
     * 初始化成功通知
     */
    public final void notifySuccess(IAppInit appInit, int period) {
        List<IInitListener> initListenerList;
        // Same copy-then-call pattern as notifyFailure.
        synchronized (initListeners) {
            initListenerList = initListeners.get(appInit.getClass());
            if (initListenerList != null) {
                initListenerList = new ArrayList<>(initListenerList);
            }
        }
        if (initListenerList != null) {
            for (IInitListener initListener : initListenerList) {
                if (initListener != null) {
                    initListener.initSuccess(period);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> T instantiate(String str) {
        // Needs a public no-argument constructor; any failure, including a missing class, is
        // printed and yields null. Because of the unchecked cast, a wrong type only fails as a
        // ClassCastException where the caller stores the result.
        T t = null;
        try {
            Class<?> clz = Class.forName(str);
            Constructor<?> constructor = clz.getConstructor();
            t = (T) constructor.newInstance();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return t;
    }

    public synchronized void init(final Application application, final int period) {
        // Loading exceptions are printed and swallowed; the period is then skipped because
        // initsByPeriod is still null.
        if (initsByPeriod == null) {
            try {
                loadInitClasses(application);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (initsByPeriod != null) {
            long currentTimeMillis = System.currentTimeMillis();
            List<IAppInit> initios = initsByPeriod.get(period);
            if (initios != null) {
                for (final IAppInit appInit : initios) {
                    long itime = System.currentTimeMillis();
                    // Inline tasks run on the caller's thread while this monitor is held, and
                    // their outcome is not reported to listeners; only pool-run tasks lead to
                    // notifySuccess or notifyFailure.
                    if (!appInit.canAsync()) {
                        try {
                            appInit.init(application, period);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The pool runs the task after submission, so init can return, and a later
                        // period can start, before this task finishes.
                        DefaultPoolExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    appInit.init(application, period);
                                    onInitSuccess(InitManager.this, appInit, period);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onInitFailure(InitManager.this, appInit, period, e);
                                }
                            }
                        });
                    }
                    // For pool-run tasks this covers only the submission, not the work.
                    Log.d(TAG, appInit.getClass().getName() + ":" + Arrays.toString(appInit.initPeriod()) + " spent time : " + (System
                            .currentTimeMillis() - itime));
                }
            }

            Log.d(TAG, "total : spent time : " + (System.currentTimeMillis() - currentTimeMillis));
        }
    }

    /**
     * 判断指定的init类对象是否已经执行过了。
     */
    public boolean isInit(Class<? extends IAppInit> clazz) {
        // Returns false when nothing has loaded, and also when no period lists a task of this
        // class.
        if (null == this.initsByPeriod) {
            return false;
        }

        Iterator<List<IAppInit>> it = initsByPeriod.values().iterator();
        boolean isInit = false;
        while (it.hasNext()) {
            List<IAppInit> list = it.next();
            if (null == list) {
                continue;
            }
            // A task filed under several periods is checked once per list and the last match wins;
            // for AbstractAppInit subclasses the answer comes from AppInitStates.
            for (IAppInit appInit : list) {
                if (appInit != null && appInit.getClass() == clazz) {
                    isInit = appInit.isInit();
                }
            }
        }

        return isInit;
    }

    /**
     * 注册IInitListener，当clazz指定的类执行完毕时就会通过listener执行回调。
     */
    public void registerInitListener(Class<? extends IAppInit> clazz, IInitListener listener) {
        // A null class is ignored, but a null listener is stored; the notify loops skip null
        // entries.
        if (clazz == null) {
            return;
        }

        synchronized (initListeners) {
            List<IInitListener> hostInitListeners = initListeners.get(clazz);
            if (null == hostInitListeners) {
                hostInitListeners = new ArrayList<>();
            }

            // Duplicates are not checked, so registering the same listener twice for one class
            // gets it called twice.
            hostInitListeners.add(listener);
            initListeners.put(clazz, hostInitListeners);
        }
    }

    /**
     * 共性问题，注册的监听一定要移除
     */
    public void removeInitListener(IInitListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (initListeners) {
            Iterator<List<IInitListener>> it = initListeners.values().iterator();
            // Stops after the first identity match in any class, so a listener registered twice or
            // under two classes needs one call per registration; emptied lists stay in the map.
            outer:
            while (it.hasNext()) {
                List<IInitListener> listeners = it.next();
                if (listeners == null) {
                    continue;
                }

                Iterator<IInitListener> listenerIt = listeners.iterator();
                while (listenerIt.hasNext()) {
                    if (listenerIt.next() == listener) {
                        listenerIt.remove();
                        break outer;
                    }
                }
            }
        }
    }

    /**
     * 移除指定InitTask类的关联监听
     */
    public void removeInitListener (Class<? extends IAppInit> clazz) {
        // Drops every listener registered for that exact class.
        synchronized (initListeners) {
            initListeners.remove(clazz);
        }
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

}
