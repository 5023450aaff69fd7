/*
 * Closes the current activity with a slide-out animation, but only when it is an IReactPage; any
 * other activity, or null, is ignored.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;

import com.talberel.rnmodule.R;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.lib.rn.react.IReactPage;

@Protocol(module = "common", method = "exitRnContainer")
public class ExitRnContainerExecute extends BaseProtocolInstance{

    @Override
    public void doExecute(Activity context, ICallBack callBack, Object params) {
        if(context instanceof IReactPage){
            context.finish();
            // overridePendingTransition is called right after finish() so that it sets this exit's
            // animation.
            context.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
}
