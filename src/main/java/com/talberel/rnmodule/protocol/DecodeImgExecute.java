package com.talberel.rnmodule.protocol;

import android.app.Activity;
import android.text.TextUtils;

import com.talberel.base.utils.Logger;
import com.talberel.rnmodule.protocol.param.DecodeImgParam;
import com.google.zxing.Result;
import com.lc.annotation.Protocol;
import com.lc.base.scanCode.DecodeImgCallback;
import com.lc.base.scanCode.DecodeImgThread;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析二维码图片
 */

@Protocol(module = "common", method = "decodeQRCodeImg")
public class DecodeImgExecute extends BaseProtocolInstance<DecodeImgParam> {

    private static final String TAG = "DecodeImgExecute";

    @Override
    public void doExecute(Activity context, final ICallBack back, DecodeImgParam params) {
        super.doExecute(context, back, params);
        Logger.d(TAG, "doExecute path = ........" + (params == null ? null : params.getPath()));
        // An empty path counts as an argument error, the same as missing params, so the decoder
        // only ever gets a non-empty path.
        if (params == null || TextUtils.isEmpty(params.getPath())) {
            fail_arg_error(back);
            return;
        } else if (context == null) {
            fail_other(back);
            return;
        }
        if (params.getPath().startsWith("file://")) {
            params.setPath(params.getPath().replace("file://", ""));
        }
        DecodeImgThread decodeImgThread = new DecodeImgThread(params.getPath(), new DecodeImgCallback() {
            @Override
            public void onImageDecodeFailed() {
                fail_other(back);
            }

            @Override
            public void onImageDecodeSuccess(Result result) {
                String text = result.getText();
                Map<String, String> map = new HashMap<>();
                map.put("result", text);
                success(back, map);
            }
        });
        // run() is invoked directly rather than start(), so the decoding work happens on the
        // calling thread.
        decodeImgThread.run();
    }

}
