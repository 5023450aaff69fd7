/*
 * Holds a listener contract for activity-result events and SafeList, an ArrayList whose
 * remove(Object) is put off while an iteration is running. iterator() records a timestamp, makes a
 * main-looper Handler and returns a wrapper that updates iteratorStop and the timestamp on every
 * step. Removals made during iteration are queued in removeList. The handler checks every 200 ms
 * and, once iteration has ended or been idle for 1000 ms, cancels its messages and applies the
 * queued removals on the main thread.
 */
package com.lc.stl.mvp;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//ActivityResult事件分发
public interface IActivityResultDispatch {
    /**
     * Callback for activity results, with the same three arguments as Activity.onActivityResult.
     */
    interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    void addOnActivityResultListener(OnActivityResultListener listener);

    void removeOnActivityResultListener(OnActivityResultListener listener);

    /**
     * 遍历期间的remove操作不会立即执行，而是先记录下来，遍历结束（或超过1秒无遍历活动）后由主线程Handler统一删除。
     */
    class SafeList<T> extends ArrayList<T> {

        /**
         * Starts true and is changed only by the wrapper's hasNext. An iteration left before
         * hasNext returns false keeps it false, so later remove calls keep queuing and only the
         * 1000 ms idle check ends the cycle.
         */
        private boolean iteratorStop = true;
        /**
         * Time in milliseconds of the last iterator activity, compared with the current time to
         * detect an idle iteration.
         */
        private long runningTimeAxis = 0L;
        /**
         * Items whose removal was put off, created on the first queued remove.
         */
        private volatile List<Object> removeList;
        private Handler handler;

        /**
         * 处理列表上挂起的删除项
         */
        public final void removePendingItems() {
            // removeAll drops every element equal to a queued item: with [a, b, a] and a queued
            // remove(a), both a entries go, unlike super.remove, which takes only the first. If
            // removeAll throws, the queue is kept.
            if (removeList != null) {
                try {
                    removeAll(removeList);
                    removeList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @NonNull
        @Override
        public Iterator<T> iterator() {
            runningTimeAxis = System.currentTimeMillis();
            //过多的handler会影响性能，在不需要时应当及时的销毁（系统内）
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    // 257 starts the watchdog, 259 checks every 200 ms, and 258 ends the cycle and
                    // applies the queued removals.
                    switch (msg.what) {
                        case 257:
                            //Looper看门狗定时灭活
                            handler.sendEmptyMessageDelayed(259, 200);
                            break;
                        // Cancels further checks and clears the handler field, so remove stops
                        // posting to it, then applies the removals on the main thread.
                        case 258:
                            if (handler != null) { //清理handler不重要的未处理消息
                                handler.removeMessages(259);
                                handler.removeMessages(257);
                                handler = null;
                            }
                            removePendingItems();
                            return true;
                        case 259:
                            long currentTimeMillis = System.currentTimeMillis();
                            // Example: last activity at t=0 with hasNext still returning true;
                            // checks at about 200, 400, 600 and 800 ms post 259 again, and the
                            // check at about 1000 ms sends 258.
                            if (iteratorStop || currentTimeMillis - runningTimeAxis >= 1000) {
                                msg.getTarget().sendEmptyMessage(258);
                            } else {
                                //仍在遍历中，稍后再检查
                                msg.getTarget().sendEmptyMessageDelayed(259, 200);
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
            // The first check runs 200 ms after this message is handled.
            handler.sendEmptyMessage(257); //尝试刷新看门狗状态
            return new IteratorWrapper<>(super.iterator());
        }

        /**
         * Outside an iteration the element is removed at once. During one it is queued and true is
         * returned whether or not the element is in the list.
         */
        @Override
        public boolean remove(Object o) {
            if (iteratorStop) {
                return super.remove(o);
            } else {
                // Double-checked creation under the class lock; the volatile field makes the new
                // list visible to other threads.
                if (removeList == null) { //加锁创建
                    synchronized (SafeList.class) {
                        if (removeList == null) {
                            removeList = new ArrayList<>();
                        }
                    }
                }
                removeList.add(o);
                //在未主动清理List时，需要推送主线程执行, 同时刷新看门狗状态
                Handler handler = this.handler;
                // A null handler means the cycle has already ended. The item then waits until
                // removePendingItems runs, for example at the end of a later iterator() cycle.
                if (handler != null) {
                    handler.sendEmptyMessage(259);
                }
                return true;
            }
        }

        /**
         * Refreshes the timestamp on every call so the checks see the iteration as active.
         */
        public class IteratorWrapper<E> implements Iterator<E> {
            public Iterator<E> delegate;

            public IteratorWrapper(@NonNull Iterator<E> delegate) {
                this.delegate = delegate;
            }

            @Override
            public boolean hasNext() {
                boolean has = delegate.hasNext();
                // A false result marks the iteration finished, letting the next check apply the
                // removals.
                iteratorStop = !has;
                runningTimeAxis = System.currentTimeMillis();
                return has;
            }

            @Override
            public E next() {
                runningTimeAxis = System.currentTimeMillis();
                return delegate.next();
            }

            /**
             * Removes through the underlying iterator at once, without the deferral.
             */
            @Override
            public void remove() {
                runningTimeAxis = System.currentTimeMillis();
                delegate.remove();
            }
        }
    }
}
