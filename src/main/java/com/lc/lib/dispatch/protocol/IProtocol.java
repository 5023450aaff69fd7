/*
 * Contract for a handler typed by its parameter P: it runs an action with a callback, may receive
 * activity results, and exposes an int array through useCode.
 */
package com.lc.lib.dispatch.protocol;

import android.app.Activity;
import android.content.Intent;

import com.lc.lib.dispatch.callback.ICallBack;

public interface IProtocol<P> {

    void doExecute(Activity activity, ICallBack ack, P param);

    void onActivityResult(Activity activity, ICallBack ack, int requestCode, int resultCode, Intent data);

    int[] useCode();

}
