/*
 * Int codes for the request method, Get as 1 and Post as 2, checked by lint through the
 * source-retained IntDef.
 */
package com.lc.stl.http;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({RequestMethod.Get, RequestMethod.Post})
@Retention(RetentionPolicy.SOURCE)
public @interface RequestMethod {
    /**
     * get 请求方式
     */
    int Get = 1;

    /**
     * post 请求方式
     */
    int Post = 2;
}
