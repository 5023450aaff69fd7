/*
 * Subscribes on the IO pool and delivers results on Android's main thread.
 */
package com.talberel.lib_base.rx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IoMainScheduler<T> :BaseScheduler<T>(Schedulers.io(), AndroidSchedulers.mainThread())
