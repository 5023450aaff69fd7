/*
 * Generic one-method callback that hands back a single result of type T.
 */
package com.lc.android.share.param;

public interface ICallback<T>{

    void onCallback(T result);

}
