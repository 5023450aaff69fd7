/*
 * Each createThread variant starts work from an ObservableOnSubscribe or an existing Observable
 * and returns its Disposable. addSubscription keeps other disposables, so all of them end together
 * at uninit.
 */
package com.mm.android.messagemodule.thread;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Runs tasks off the main thread and keeps their subscriptions until uninit.
 */
public interface IThread {
    void addSubscription(Disposable subscription);

    Disposable createThread(ObservableOnSubscribe tasker);

    Disposable createThread(Consumer tasker, Observable observable);

    Disposable createThread(Consumer consumer, ObservableOnSubscribe tasker);

    Disposable createThreadByThreadPool(ObservableOnSubscribe tasker);

    void uninit();
}
