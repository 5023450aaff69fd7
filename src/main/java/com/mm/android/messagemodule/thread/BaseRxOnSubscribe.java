/*
 * Base for background tasks run through RxJava: subclasses put their work in doTask, which
 * subscribe runs once per subscription, and may keep a Handler held only weakly, so it can still
 * be collected.
 */
package com.mm.android.messagemodule.thread;

import android.os.Handler;

import com.lc.stl.exception.BusinessException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;

public abstract class BaseRxOnSubscribe implements ObservableOnSubscribe {

    public WeakReference<Handler> handlerRef;

    public BaseRxOnSubscribe(Handler handler) {

        handlerRef = new WeakReference<>(handler);
    }

    @Override
    public void subscribe(ObservableEmitter e) {

        try {
            doTask();
        } catch (Exception ex) {
        }
    }

    public abstract void doTask() throws BusinessException;

    public Handler getHander() {

        return handlerRef.get();
    }
}
