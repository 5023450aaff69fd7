package com.lc.base.language;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.lc.btl.lf.helper.SPHelper;

import java.util.Locale;

/**
 * The app language is a language tag ("en", "zh-Hant") kept under KEY_APP_LANGUAGE; empty means
 * the system language is followed.
 */
public class MultiLanguages {

    public static final String KEY_APP_LANGUAGE = "app_language";

    public static String getAppLanguage() {
        String language = SPHelper.getString(KEY_APP_LANGUAGE);
        return language == null ? "" : language;
    }

    /** The base context with the app language applied, or the base itself when none is set. */
    public static Context attach(Context base) {
        String language = getAppLanguage();
        if (TextUtils.isEmpty(language)) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(Locale.forLanguageTag(language));
        return base.createConfigurationContext(config);
    }

    /** Keeps the app language in a configuration the system changed (e.g. a new system locale). */
    public static Configuration updateConfigurationChanged(Context context, Configuration newConfig) {
        String language = getAppLanguage();
        if (TextUtils.isEmpty(language)) {
            return newConfig;
        }
        Configuration config = new Configuration(newConfig);
        config.setLocale(Locale.forLanguageTag(language));
        return config;
    }
}
