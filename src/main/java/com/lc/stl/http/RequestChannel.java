/*
 * Channel codes a call runs over. ApiCall.compareTo sorts calls by these numbers, so changing a
 * value reorders calls.
 */
package com.lc.stl.http;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({RequestChannel.LOCAL, RequestChannel.HTTP, RequestChannel.MQTT, RequestChannel.BLE})
@Retention(RetentionPolicy.SOURCE)
public @interface RequestChannel {

    /**
     * 本地回调
     */
    int LOCAL = 0x40;

    /**
     * http 的通道
     */
    int HTTP = 0x10;

    /**
     * mqtt 的通道
     */
    int MQTT = 0x30;

    /**
     * 蓝牙相关接口
     */
    int BLE = 0x50;
}
