/*
 * Static entry point for action URLs. URLs that UrlUtil.isNormalUrl accepts open in the configured
 * container and report a null success on the main thread. Other URLs are moved onto the main
 * scheme, parsed into a UriBean and passed to a lazily created ActionScheduler. That scheduler is
 * loaded with the cached action protocols and the UrlJsonParamParse parser. ActionBuilder
 * assembles a URL from a host and key/value pairs and then takes the same path.
 */
package com.lc.lib.dispatch.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.lc.annotation.model.ProtocolInfo;
import com.lc.lib.dispatch.DispatchLog;
import com.lc.lib.dispatch.ProtocolCacheManager;
import com.lc.lib.dispatch.ProtocolConfigManager;
import com.lc.lib.dispatch.bean.UriBean;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.merger.IParamMerger;
import com.lc.lib.dispatch.parser.impl.UrlJsonParamParse;
import com.lc.lib.dispatch.scheduler.impl.ActionScheduler;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public abstract class ActionHelper {
    /**
     * Built on the first dispatch from the protocols cached at that moment, then reused; it is
     * never reloaded here.
     */
    private static ActionScheduler actionScheduler;

    /**
     * 对外提供触发事件
     */
    public static boolean doAction(Activity activity, String url) {
        // No callback, so the scheduler substitutes ICallBack.EMPTY.
        return onEvent(activity, url, null);
    }

    /**
     * 对外提供触发事件且返回参数
     */
    public static <T> boolean doAction(Activity activity, String url, Callback<T> callback) {
        return onEvent(activity, url, callback);
    }

    /**
     * 对外提供触发事件且返回参数
     */
    public static <T> boolean doAction(Activity activity, String url, Callback<T> callback, IParamMerger... mergers) {
        return onEvent(activity, url, callback, mergers);
    }

    public static boolean doAction(Activity activity, String url, IParamMerger... mergers) {
        return onEvent(activity, url, null, mergers);
    }

    private static Collection<ProtocolInfo> findProtocolInfo() {
        return ProtocolCacheManager.getInstance().getActionProtocols();
    }

    private static ActionScheduler getActionScheduler() {
        if (null == actionScheduler) {
            Collection<ProtocolInfo> protocolInfos = findProtocolInfo();
            actionScheduler = new ActionScheduler(protocolInfos);
            actionScheduler.setParamParser(UrlJsonParamParse.instance());
        }
        return actionScheduler;
    }

    /**
     * 获取协议头
     */
    private static String getUrlPre() {

        return ProtocolConfigManager.getInstance().getProtocolScheme().getScheme();
    }

    private static <T> boolean onEvent(Activity activity, String url, Callback<T> callback, IParamMerger... mergers) {
        // A null URL is rejected before any logging or lookup.
        if (null == url) return false;
        DispatchLog.instance.i("doAction url =" + url);
        if (UrlUtil.isNormalUrl(url)) {
            //普通url
            ProtocolConfigManager.getInstance().getContainer().openUrl(activity, url);
            // The success callback fires after openUrl returns, whatever the container did with
            // the URL.
            if (null != callback) ThreadUtil.postMain(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(null);
                }
            });
            return true;
        }

        String urlReal = transformUrl(url);

        // buildUriBean returns null for URLs it cannot parse, which makes onEvent return false.
        UriBean uriBean = UrlUtil.buildUriBean(urlReal, getUrlPre());

        if (null != uriBean) {
            // The mergers and the rewritten URL are attached before scheduling so the parser can
            // use them.
            uriBean.addParamMergers(mergers);
            uriBean.setUrl(urlReal);
            // True only when a handler matched the module plus method key.
            return getActionScheduler().doExecute(activity, uriBean, callback);
        }

        return false;
    }

    private static String transformUrl(String url) {
        if (url.startsWith(getUrlPre())) {
            return url;
        }
        String urlReal = url;

        List<String> allExt = ProtocolConfigManager.getInstance().getExtScheme();
        if (allExt != null) {
            for (String ext : allExt) {
                if (url.startsWith(ext)) {
                    // Only the leading ext prefix is replaced with the main scheme.
                    urlReal = getUrlPre() + url.substring(ext.length());
                    break;
                }
            }

            // This tests the original url, so it only applies when no extension matched and no
            // scheme is present.
            if (!urlReal.startsWith(getUrlPre()) && !urlReal.contains("://")) {
                urlReal = getUrlPre() + url;
            }
        }


        return urlReal;
    }

    public static class ActionBuilder {
        public String host;
        public Callback<?> callback;

        public Map<String, String> params = new HashMap<>();

        public ActionBuilder() {
        }

        public <T> ActionBuilder callBack(Callback<T> callback) {
            this.callback = callback;
            return this;
        }

        public ActionBuilder host(String host) {
            if (TextUtils.isEmpty(host)) {
                // An empty host fails fast here rather than producing an unroutable URL later.
                throw new NullPointerException("host can not null");
            }
            this.host = host;
            return this;
        }

        public ActionBuilder with(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        public boolean doAction(Activity activity) {
            // The callback may be null, which the dispatch path accepts.
            return ActionHelper.doAction(activity, UrlUtil.buildUrl(this.host, params), callback);
        }
    }

}
