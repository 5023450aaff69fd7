package com.mm.android.messagemodule.push.handler.iml;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talberel.base.utils.AppUtils;
import com.talberel.common.net.BaseResponse;
import com.talberel.common.utils.RequestBodyUtils;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.rn.react.util.RNActivityHelper;
import com.lc.stl.helper.ContextHelper;
import com.mm.android.messagemodule.lc.base.helper.ThreadHelper;
import com.mm.android.messagemodule.model.MessageModel;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.constants.MessageConstant;
import com.mm.android.messagemodule.push.handler.IMessageHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Locale;

import org.litepal.LitePalApplication;

public class RouterHandler implements IMessageHandler {

    public final IPushMessage message;
    /**
     * Set by the two-argument constructor and sent as the fromClick query parameter on web links.
     */
    public boolean fromClick = false;
    public String httpPrefix = "http";
    public String lcdPrefix = "lcd://";
    public String pointTaskKeyword = "PointDoTask";

    public RouterHandler(IPushMessage message) {
        this.message = message;
    }

    public RouterHandler(IPushMessage message, boolean fromClick) {
        this.message = message;
        this.fromClick = fromClick;
    }

    @Override
    public void doHandler() {
        // Navigation starts activities, so doHandler only navigates on the main thread; a caller
        // on another thread hands the work over through a posted Runnable.
        if (ThreadHelper.inMainThread()) {
            navigate();
        } else {
            ThreadHelper.postMain(new Runnable() {
                @Override
                public void run() {
                    dispatch(RouterHandler.this);
                }
            });
        }
    }

    public static void dispatch(RouterHandler routerHandler) {
        routerHandler.navigate();
    }

    public final void navigate() {
        if (message != null) {
            // The read request is sent before the target is checked, so the message is reported
            // read even when it has no target or matches no route.
            readMessage(message.getMsgId());
            String target = message.skip();
            if (TextUtils.isEmpty(target)) return;
            Postcard postcard;
            // Targets are tested in this order. A web link that also contains the point-task
            // keyword still opens the detail page, and a target that matches none of the three
            // does nothing.
            if (target.startsWith(httpPrefix)) {
                String url = appendParams(target);
                Bundle bundle = new Bundle();
                bundle.putString("title",message.title());
                bundle.putString("time", message.time()+"");
                bundle.putString("url", url);
                postcard = ARouter.getInstance().build("/messageModule/MessageDetailActivity").with(bundle);
            } else if (target.startsWith(lcdPrefix)) {
                ActionHelper.doAction(RNActivityHelper.last(), target);
                return;
            } else if (target.contains(pointTaskKeyword)) {
                postcard = ARouter.getInstance().build("/activity/PointTaskActivity");
            } else {
                return;
            }
            postcard.navigation();
        }
    }


    public final String appendParams(String url) {
        if (url.contains("?")) {
            // In this branch the title comes from getTitleParam, so a message with no alert gets
            // an empty title; the no-query branch below uses the title directly.
            url += "&title=" + Uri.encode(getTitleParam(message));
            url += "&msgTime=" + message.time();
            url += "&fromPush=true";
            url += "&fromClick=" + fromClick;
            url += "&language=" + getAppLanguage();
        } else if (!url.endsWith("}")) {
            url += "?title=" + Uri.encode(message.title());
            url += "&msgTime=" + message.time();
            url += "&fromPush=true";
            url += "&fromClick=" + fromClick;
            url += "&language=" + getAppLanguage();
        }
        return url;
    }

    /**
     * Returns an empty string when the alert is null, and otherwise the title, not the alert.
     */
    public final String getTitleParam(IPushMessage message) {
        return message.getAlert() == null ? "" : message.title();
    }

    /**
     * Builds a language_country tag. The country comes from the first system locale (from the
     * configuration locale before API 24) and defaults to US. A non-empty app language setting
     * replaces the language, and when it is written as language-country it also replaces the
     * country, so "pt-BR" gives "pt_BR". With no app setting the system language is used,
     * defaulting to en, so a system locale fr-FR gives "fr_FR".
     */
    public String getAppLanguage() {
        String country;
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (LocaleList.getDefault().size() > 0)
                sysLocale = LocaleList.getDefault().get(0);
        } else {
            sysLocale = ContextHelper.getResources().getConfiguration().locale;
        }
        country = (sysLocale != null && !TextUtils.isEmpty(sysLocale.getCountry())) ? sysLocale.getCountry() : "US";

        String language = AppUtils.Companion.getAppLanguage(LitePalApplication.getContext());
        if (!TextUtils.isEmpty(language)) {
            if (language.contains("-")) {
                String[] languageCountry = language.split("-");
                language = languageCountry[0];
                country = languageCountry[1];
            }
        } else {
            language = (sysLocale == null || TextUtils.isEmpty(sysLocale.getLanguage())) ? "en" : sysLocale.getLanguage();
        }

        // For Chinese the script of the system locale decides, whatever the country: a tag
        // starting with zh-Hant gives zh_TW and one starting with zh-Hans gives zh_CN. Other
        // Chinese tags fall through to language_country.
        if ("zh".equalsIgnoreCase(language)&&sysLocale!=null) {
            if (sysLocale.toLanguageTag().startsWith("zh-Hant")) {
                return "zh_TW";
            } else if (sysLocale.toLanguageTag().startsWith("zh-Hans")) {
                return "zh_CN";
            }
        }
        return language + "_" + country;
    }

    /**
     * Posts the message id with type SystemMessage to the read endpoint. The response is ignored
     * and only an error is logged.
     */
    public void readMessage(String msgId) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("msgId", msgId);
        requestParams.put("msgType", MessageConstant.MSG_SYSTEM);
        new MessageModel().readMessage(RequestBodyUtils.toRequestBody(requestParams)).subscribe(new Observer<BaseResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<Object> objectBaseResponse) {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("PushConfigProvider", "setClientPushConfig::onError" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
