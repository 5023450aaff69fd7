/*
 * Handles "pushWebviewContainer" by opening the common web screen with the URL and title from the
 * params. When the activity can dispatch results, it also registers a listener that finishes the
 * activity on a RESULT_OK result with request code 0.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talberel.rnmodule.protocol.param.PushWebContainerParams;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.stl.mvp.IActivityResultDispatch;

@Protocol(method = "pushWebviewContainer", module = "common")
public class PushWebContainerExecute extends BaseProtocolInstance<PushWebContainerParams> {

    @Override
    public void doExecute(final Activity activity, ICallBack callback, PushWebContainerParams params) {

        if (params == null) {
            fail_arg_error(callback);
            return;
        }

        String url = params.getUrl();
        // A missing title becomes an empty string; the URL is passed as it is, even if null.
        String title = params.getTitle() != null ? params.getTitle() : "";

        ARouter.getInstance().build("/activity/CommonBarWebActivity")
                .withString("url", url)
                .withString("title", title).navigation();

        // The listener never removes itself, so each call adds another one, and all of them keep
        // reacting to later results.
        if (activity instanceof IActivityResultDispatch) {

            final IActivityResultDispatch.OnActivityResultListener onActivityResultListener = new IActivityResultDispatch.OnActivityResultListener() {

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (requestCode == 0) {
                        if (resultCode == Activity.RESULT_OK) {
                            activity.finish();
                        }
                    }
                }
            };

            ((IActivityResultDispatch) activity).addOnActivityResultListener(onActivityResultListener);
        }

        // Success is reported right after navigation starts, not when the web screen returns.
        success(callback);
    }


}
