/*
 * Routes a parsed URI to its registered handler. Protocol infos are indexed by module plus method,
 * and each doExecute looks up that key. When a parser is set, it builds the parameter for the type
 * taken from the handler class, and the handler instance from ExecuteFactory then runs with a
 * wrapped callback. Afterwards a tracking event is posted to the main thread: success with the
 * parsed wrapper, or failure with the URI bean. Without setParamParser, handlers receive a null
 * parameter.
 */
package com.lc.lib.dispatch.scheduler.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lc.annotation.model.ProtocolInfo;
import com.lc.lib.dispatch.DispatchLog;
import com.lc.lib.dispatch.ExecuteFactory;
import com.lc.lib.dispatch.bean.ParamsWrapper;
import com.lc.lib.dispatch.bean.UriBean;
import com.lc.lib.dispatch.buried.ActionBuried;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.callback.impl.ActionCallBack;
import com.lc.lib.dispatch.parser.IParamParser;
import com.lc.lib.dispatch.util.ThreadUtil;
import com.lc.lib.dispatch.util.TypeUtil;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 调度器
 * 管理所有
 *
 */
public class ActionScheduler {

    /**
     * The key is module and method joined with no separator; for example, "user" plus "login"
     * gives "userlogin". An empty module gives just the method, and a later info with the same key
     * replaces the earlier one.
     */
    public Map<String, ProtocolInfo> protocolInfos = new HashMap<>();

    public IParamParser paramParser;

    public ExecuteFactory executeFactory;

    public ActionScheduler(Collection<ProtocolInfo> protocolInfos) {
        this.executeFactory = ExecuteFactory.getInstance();
        loadExecutes(protocolInfos);
    }

    public <T> boolean doExecute(final Activity activity, final UriBean uriBean, Callback<T> callback) {
        DispatchLog.instance.e("doExecute：uriBean-->" + JSON.toJSONString(uriBean));
        boolean find = false;
        String module = uriBean.getModule();
        String method = uriBean.getMethod();
        String params = uriBean.getParams();
        // This key must be built exactly as in loadExecutes, or the lookup misses.
        StringBuilder key = new StringBuilder();
        if (!TextUtils.isEmpty(module)) {
            key.append(module);
        }
        key.append(method);

        ProtocolInfo protocolInfo = protocolInfos.get(key.toString());

        if (null != protocolInfo) {
            find = true;
            Object param = null;
            DispatchLog.instance.i("params parser start");
            ParamsWrapper paramsWrapper = null;
            if (null != paramParser) {
                // The target type is read from the handler class so the parser can produce the P
                // that handler expects.
                Type type = TypeUtil.getSuperClassParam(protocolInfo.getExecuteCls());
                paramsWrapper = paramParser.getParam(type, params, uriBean.getMergers(), uriBean, protocolInfo);
            }
            DispatchLog.instance.i("params parser end");
            // A null callback becomes ICallBack.EMPTY. The parameter is null when no parser is
            // set, because param is never assigned.
            executeFactory.getExecuteInstance(protocolInfo)
                    .doExecute(activity, null == callback ? ICallBack.EMPTY : new ActionCallBack<T>(callback), null != paramsWrapper ? paramsWrapper.getParams() : param);

            // The copy is final so the anonymous Runnable can capture it; it is null when no
            // parser ran.
            final ParamsWrapper wrapper = paramsWrapper;
            ThreadUtil.postMain(new Runnable() {
                @Override
                public void run() {
                    new ActionBuried().buriedSuccess(activity, wrapper);
                }
            });
        }

        if (!find) {
            DispatchLog.instance.e("do ActionScheduler execute fail module: %s method: %s params: %s", module, method, params);
            DispatchLog.instance.e("do ActionScheduler execute fail ", key.toString());
            ThreadUtil.postMain(new Runnable() {
                @Override
                public void run() {
                    new ActionBuried().buriedFail(activity, uriBean);
                }
            });
        }

        // True means only that a handler was registered under the key, not that the handler
        // succeeded.
        return find;
    }

    /**
     * 加载存在的所有执行者
     */
    public ActionScheduler loadExecutes(Collection<ProtocolInfo> protocolInfos) {
        // Can be called again to add or replace entries, and returns this for chaining.
        DispatchLog.instance.e("do ActionScheduler  protocols" + protocolInfos + "xxx");
        if (protocolInfos != null) {
            for (ProtocolInfo protocolInfo : protocolInfos) {
                StringBuilder key = new StringBuilder();
                if (!TextUtils.isEmpty(protocolInfo.getModule())) {
                    key.append(protocolInfo.getModule());
                    DispatchLog.instance.e("do ActionScheduler loadExecutes ", protocolInfo.getModule());
                }
                key.append(protocolInfo.getMethod());
                this.protocolInfos.put(key.toString(), protocolInfo);
            }
        }
        return this;
    }

    public void setParamParser(IParamParser paramParser) {
        this.paramParser = paramParser;
    }

}
