/*
 * Int codes 1 to 5 for a request's protocol, as IApi.getRequestProtocol returns them, checked only
 * by lint at compile time.
 */
package com.lc.stl.http;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 请求协议类型
 */
@IntDef({RequestProtocol.Iot, RequestProtocol.Saas, RequestProtocol.Dms, RequestProtocol.Civil, RequestProtocol.Smb})
@Retention(RetentionPolicy.SOURCE)
public @interface RequestProtocol {
    /**
     * iot协议
     */
    int Iot = 1;

    int Saas = 2;

    int Dms = 3;

    int Civil = 4;

    int Smb = 5;
}
