package com.lc.stl.http;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How request parameters are put in the body; checked by lint only.
 */
@StringDef({ContentType.form, ContentType.json})
@Retention(RetentionPolicy.SOURCE)
public @interface ContentType {
    /**
     * 表单格式
     */
    String form = "application/x-www-form-urlencoded";
    /**
     * json 格式
     */
    String json = "application/json";
}
