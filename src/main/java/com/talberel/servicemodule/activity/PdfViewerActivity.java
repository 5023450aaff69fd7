/*
 * Shows a PDF fetched from a URL passed in the launching intent. initView first runs ARouter
 * injection to fill the "pdf_url" and "file_name" fields. It then sets the title text and
 * back-click handler, and starts loadPdf only when the URL is non-empty. loadPdf downloads the
 * whole file on a new thread and hands the bytes to the PDFView on the UI thread. The system back
 * key and the title bar's back button both finish the activity.
 */
package com.talberel.servicemodule.activity;

import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talberel.base.base.BaseActivity;
import com.talberel.common.utils.StatusBarUtil;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.servicemodule.R;
import com.talberel.servicemodule.databinding.ActivityPdfViewerBinding;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.IOException;

import kotlin.jvm.JvmField;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Route(path = "/serviceModule/PdfViewerActivity")
public class PdfViewerActivity extends BaseActivity<ActivityPdfViewerBinding> implements CommonTitleView.OnClickCommonTitle {

    /**
     * Filled from the "pdf_url" extra during injection, and null if the extra is absent, which
     * initView's isEmpty check treats as having no document.
     */
    @Autowired(name = "pdf_url")
    @JvmField
    public String url = "";
    /**
     * Filled from "file_name"; when it is null, initView leaves the title text as the layout set
     * it.
     */
    @Autowired(name = "file_name")
    @JvmField
    public String fileName = "";
    /**
     * Assigned in initView by view lookup, and read only in loadPdf's UI-thread step, so loadPdf
     * must not run before initView has set it.
     */
    public PDFView pdfView;

    @Override
    public int layoutId() {
        return R.layout.activity_pdf_viewer;
    }

    @Override
    public void initData() {
        StatusBarUtil.Companion.darkMode(this);
        StatusBarUtil.Companion.setPaddingSmart(this,binding.pdfViewTitle);
    }

    @Override
    public void initView() {
        // Injection must come before the fields are read below, otherwise they still hold their
        // empty-string defaults.
        ARouter.getInstance().inject(this);
        if (null!=fileName){
            binding.pdfViewTitle.setTitle(fileName, 0);
        }
        binding.pdfViewTitle.setOnClickCommonTitle(this);
        pdfView = findViewById(R.id.pdfView);
        // TextUtils.isEmpty is true for both null and "", so no download thread starts without a
        // URL.
        if (!TextUtils.isEmpty(url)) {
            loadPdf(url);
        }
    }

    @Override
    public void start() {

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning true marks the back key as handled, so the default back processing does not
        // also run after finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Downloads the PDF on a worker thread, then renders it on the UI thread
    public final void loadPdf(String pdfUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Request request = new Request.Builder()
                        .url(pdfUrl)
                        .build();
                // execute() blocks until the response arrives, which is why the request is made on
                // this worker thread and not on the UI thread.
                OkHttpClient client = new OkHttpClient();
                Response response = null;
                byte[] pdfBytes = null;
                // If the call or the read throws IOException, pdfBytes stays null and the UI step
                // below draws nothing.
                try {
                    response = client.newCall(request).execute();
                    if (response.body() != null) {
                        // bytes() reads the entire body into memory, so the whole PDF is held in
                        // one array before rendering begins.
                        pdfBytes = response.body().bytes();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and on IOException alike, so the body is closed whichever
                    // path was taken.
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                }
                // Copied into a final local so the UI-thread Runnable can capture the result.
                final byte[] finalPdfBytes = pdfBytes;
                // PDFView is touched only on the UI thread, so rendering is posted back there. The
                // body is read fully on this worker thread before that.
                PdfViewerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalPdfBytes != null) {
                            pdfView.fromBytes(finalPdfBytes)
                                    .enableAnnotationRendering(true) // Show annotations like highlights and notes
                                    .onLoad(new OnLoadCompleteListener() {
                                        @Override
                                        public void loadComplete(int nbPages) {

                                        }
                                    })
                                    .onPageError(new OnPageErrorListener() {
                                        @Override
                                        public void onPageError(int page, Throwable t) {
                                        }
                                    })
                                    .onError(new OnErrorListener() {
                                        @Override
                                        public void onError(Throwable t) {

                                        }
                                    })
                                    .scrollHandle(new DefaultScrollHandle(PdfViewerActivity.this))
                                    .spacing(10) // Add some padding between pages
                                    .load();
                        }
                    }
                });
            }
        }).start();

    }

    @Override
    public void callTitleBack(int id) {
        // Only the back button's id finishes the activity; clicks with any other id are ignored.
        if (id == R.id.com_title_back) {
            finish();
        }
    }
}
