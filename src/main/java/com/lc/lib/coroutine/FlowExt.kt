/*
 * Extension helpers that build, chain and launch kotlinx Flow pipelines: builders wrap a suspend
 * block into a one-shot, repeating or polling flow, and operators filter, switch dispatcher or
 * swallow errors. The flows are cold, so nothing runs until fire or another terminal collects
 * them. onIO and onMain use flowOn, which moves only the operators upstream of the call, so their
 * place in a chain matters.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

/**
 * Any upstream exception is dropped, and the flow just completes.
 */
fun <T> Flow<T>.catch_() = catch {  }

fun <T> Flow<T>.catchThrowable(block: suspend (Throwable) -> Unit) = catch { block(it) }

fun <T> Flow<T>.filterCancel(predicate: suspend (T) -> Boolean): Flow<T> {
    // take(1) stops at the first value the predicate accepts and cancels upstream; if nothing
    // matches, the flow completes empty.
    return flow {
        this@filterCancel.collect {
            if (predicate(it)) {
                emit(it)
            }
        }
    }.take(1)
}

fun <T> Flow<T>.fire(controller: LcFlowController, success: (T) -> Unit = {}): Job {
    return onEach { success(it) }.onStart {
        controller.config?.showLoading?.invoke()
    }.onCompletion {
        // Runs on normal end, failure or cancellation, so loading shown in onStart is dismissed; a
        // null config skips both.
        controller.config?.dismissLoading?.invoke()
    }.launchIn(controller.scope)
}

fun <T> flowWith(block: suspend () -> T) = flow {
    emit(block())
}

/** @receiver 异步线程 */
fun <T> flowWithIO(block: suspend () -> T) = flow {
    emit(block())
}.onIO()

/** @receiver 循环执行的流，millis 秒后超时 */
fun <T> flowWithLoop(millis: Int, block: suspend () -> T): Flow<T> {
    return flow {
        // millis counts seconds: 30 becomes 30000 ms, then withTimeout stops the loop with a
        // TimeoutCancellationException.
        withTimeout(millis * 1000L) {
            while (true) {
                emit(block())
                delay(3000L)
            }
        }
    }
}

/** @receiver 无限循环的流 */
fun <T> flowWithLoop(block: suspend () -> T): Flow<T> {
    return flow {
        while (true) {
            emit(block())
            delay(3000L)
        }
    }
}

fun <T> flowWithMain(block: suspend () -> T): Flow<T> = flow { emit(block()) }.onMain()

/** 重复执行的流  */
fun <T> flowWithRepeat(times: Int = 5, block: suspend () -> T): Flow<T> {
    return flow {
        // A times of 0 or less emits nothing, and the 2 s pause also follows the last value.
        for (i in 0 until times) {
            emit(block())
            delay(2000L)
        }
    }
}

/** 监听 */
fun <T> Flow<T>.on(block: suspend (T) -> Unit): Flow<T> {
    return onEach(block)
}

/** @receiver 让异步线程执行 */
fun <T> Flow<T>.onIO(): Flow<T> = flowOn(Dispatchers.IO)

/** @receiver 让主线程执行  */
fun <T> Flow<T>.onMain(): Flow<T> = flowOn(Dispatchers.Main)

fun <T> Flow<T>.onMain(predicate: suspend (T) -> Unit): Flow<T> {
    return onEach { predicate(it) }.onMain()
}

fun <T, R> Flow<T>.transformWithFlow(block: suspend (T) -> Flow<R>): Flow<R> {
    // Each inner flow is fully collected before the next upstream value is taken.
    return flow { this@transformWithFlow.collect { emitAll(block(it)) } }
}

/** 对每个值循环执行 block，millis 秒后超时 */
fun <T, R> Flow<T>.transformWithLoop(millis: Int = 30, block: suspend (T) -> R): Flow<R> {
    return flow {
        collect {
            withTimeout(millis * 1000L) {
                while (true) {
                    emit(block(it))
                    delay(2000L)
                }
            }
        }
    }
}
