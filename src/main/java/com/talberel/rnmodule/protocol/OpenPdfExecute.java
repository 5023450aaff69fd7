/*
 * Handles "openPdf" by opening the PDF viewer screen with the URL and file name from the params.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talberel.rnmodule.protocol.param.OpenPDFParams;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

@Protocol(method = "openPdf", module = "common")
public class OpenPdfExecute extends BaseProtocolInstance<OpenPDFParams> {
    @Override
    public void doExecute(Activity activity, ICallBack callback, OpenPDFParams params) {
        // Missing params report an argument error, and no screen is opened.
        if (params == null) {
            fail_arg_error(callback);
            return;
        }
        ARouter.getInstance().build("/serviceModule/PdfViewerActivity")
                .withString("pdf_url",params.getUrl())
                .withString("file_name",params.getFileName())
                .navigation();
        // Success means only that navigation was started; no load result of the viewer is awaited.
        success(callback);
    }


}
