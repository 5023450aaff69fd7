/*
 * Static entry points for HTTP work, all routed through one lazily resolved BaseScheduler. On
 * first use, getHttpScheduler looks up an INetSchedulerProvider through ARouter and caches its
 * scheduler in a public static field. The execute and executeString methods build a call and run
 * it with the group and task names from the current thread's ThreadLocalHelper task info, so that
 * task info must be present. download and getCallInputStream issue plain GET requests, and
 * cancelGroup cancels by group name on a new thread.
 */
package com.lc.btl.lf.helper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.btl.lf.BtlLog;
import com.lc.btl.lf.http.INetSchedulerProvider;
import com.lc.btl.lf.http.LfApi;
import com.lc.btl.lf.http.LfRequest;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.BaseScheduler;
import com.lc.stl.http.IApi;
import com.lc.stl.http.ICall;
import com.lc.stl.http.IDownloadProgress;
import com.lc.stl.http.IRequest;
import com.lc.stl.http.IRequestBuilder;
import com.lc.stl.http.IResult;
import com.lc.stl.thread.ThreadLocalHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class HttpHelper {

    /**
     * Cached after the first successful lookup; assigning it directly skips the ARouter lookup.
     */
    public static BaseScheduler scheduler;

    public static void cancelGroup(final String groupName) {
        // Runs off the calling thread and swallows any Throwable, so the caller gets no signal
        // when cancelling fails or no scheduler is available.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getHttpScheduler().cancelGroup(groupName);
                } catch (Throwable e) {
                }
            }
        }).start();
    }


    /**
     * Returns null when folder is null or cannot be created, or when temp file creation fails.
     */
    public static File download(File folder, String url, IDownloadProgress listener) {

        if (folder == null) {
            return null;
        }
        // Whether mkdirs worked is checked with exists below, not through its return value.
        if (!folder.exists()) {
            try {
                folder.mkdirs();
            } catch (Throwable e) {
                BtlLog.network.e("make dirs error");
            }
        }
        if (!folder.exists()) {
            return null;
        }

        File file = null;
        // Used as the temp-file prefix; createTempFile inserts its own random part between prefix
        // and suffix, so names do not collide.
        String random = "" + System.currentTimeMillis();
        try {
            file = File.createTempFile(random, ".temp", folder);
        } catch (IOException e) {
            BtlLog.network.e("create file error");
            return null;
        }

        LfApi api = LfApi.GET(url);
        // The anonymous Builder subclass gives build a plain LfRequest instance to fill.
        IRequest request = new LfRequest.Builder(api) {
            @Override
            public LfRequest makeInstance() {
                return new LfRequest();
            }
        }.build();
        ICall call = getHttpScheduler().newCall(request);
        // The returned file is the same one passed to the scheduler's download call, which writes
        // its contents.
        getHttpScheduler().download(call, file, listener);

        return file;
    }

    /**
     * 执行请求并到结果。
     *
     * @param api  接口信息
     * @param args 请求参数
     * @param <T>  结果的类型
     * @return 结果
     * @throws BusinessException 业务异常。
     */
    public static <T> IResult<T> execute(IApi api, Object args)
            throws BusinessException {

        IRequestBuilder builder = api.getRequestBuilder();
        // Params are set on the api's own builder before the request is built.
        builder.setParams(args);

        ICall call = getHttpScheduler().newCall(builder.build());
        ThreadLocalHelper.TaskInfo taskInfo = ThreadLocalHelper.getTaskInfo();
        // Unchecked cast; T is not checked against what the scheduler actually returns.
        return (IResult<T>) getHttpScheduler().execute(call, taskInfo.groupName, taskInfo.taskName);

    }

    /**
     * 执行请求
     *
     * @param request 请求
     * @param <T>     数据类型
     * @return 结果
     * @throws BusinessException 如果发送错误。
     */
    public static <T> IResult<T> execute(IRequest request) throws BusinessException {
        ICall call = getHttpScheduler().newCall(request);
        ThreadLocalHelper.TaskInfo taskInfo = ThreadLocalHelper.getTaskInfo();
        return (IResult<T>) getHttpScheduler().execute(call, taskInfo.groupName, taskInfo.taskName);
    }

    /**
     * 执行请求
     *
     * @param request 请求
     * @return 结果
     * @throws BusinessException 如果发送错误。
     */
    public static String executeString(IRequest request) throws BusinessException {
        ICall call = getHttpScheduler().newCall(request);
        ThreadLocalHelper.TaskInfo taskInfo = ThreadLocalHelper.getTaskInfo();
        // Returns the string from getResult instead of an IResult.
        return getHttpScheduler().getResult(call, taskInfo.groupName, taskInfo.taskName);
    }

    public static InputStream getCallInputStream(String url) throws Exception {
        IApi api = LfApi.GET(url);
        IRequestBuilder builder = api.getRequestBuilder();
        IRequest request = builder.build();
        ICall call = getHttpScheduler().newCall(request);
        // Runs the call without group or task names; the caller owns the returned stream and must
        // close it.
        return getHttpScheduler().doExecute(call).getInputStream();
    }

    public static BaseScheduler getHttpScheduler() {
        if (scheduler == null) {
            // Resolves the provider by this route path. If none is registered, scheduler stays
            // null, the lookup is tried again on the next call, and callers receive null.
            INetSchedulerProvider provider = (INetSchedulerProvider) ARouter.getInstance().build("/Btl/provider/IHttpSchedulerProvider").navigation();
            if (provider != null) {
                scheduler = provider.getHttpScheduler();
            }
        }
        return scheduler;
    }

}
