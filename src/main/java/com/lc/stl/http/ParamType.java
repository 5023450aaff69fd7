/*
 * Int codes for how request parameters are encoded. The IntDef is source-retained, so it only
 * guides lint checks and leaves no trace at runtime.
 */
package com.lc.stl.http;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ParamType.normal, ParamType.json, ParamType.file, ParamType.iot})
@Retention(RetentionPolicy.SOURCE)
public @interface ParamType {
    /**
     * 普通的参数类型，使用 form 格式
     */
    int normal = 1;
    /**
     * json 格式
     */
    int json = 2;
    /**
     * 文件格式
     */
    int file = 3;
    int iot = 4;
}
