/*
 * Mutable IResult carrying a success flag, status code, message texts, payload, raw JSON, timing,
 * request type and cost; the static factories fix how success relates to the code. A new result
 * starts successful, the fail factories always clear success, and the instance factories set it
 * only when the code is exactly 200.
 */
package com.lc.btl.lf.http;

import androidx.annotation.NonNull;

import com.lc.stl.http.IApiCost;
import com.lc.stl.http.IResult;

public class LfResult<T> implements IResult<T> {
    public boolean success;
    public T data;
    public String msg;
    public String json;
    public int code;
    public String desc;
    public String errorReminder;
    /**
     * Set through setSpentSeconds and returned by getSeconds; zero until set.
     */
    public long spentSeconds;
    /**
     * Stays -1 until setRequestType is called.
     */
    public int requestType = -1;
    public IApiCost cost;

    public LfResult() {
        success = true;
    }

    /**
     * Java picks this overload whenever the second argument is not a String, so fail(code,
     * exception) stores the exception as data, as LfResultParse does.
     */
    public static <T> LfResult<T> fail(int code, T data) {
        LfResult<T> result = new LfResult<>();
        result.data = data;
        result.success = false;
        result.code = code;
        return result;
    }

    public static <T> LfResult<T> fail(int code, String msg) {
        LfResult<T> result = new LfResult<>();
        result.msg = msg;
        result.success = false;
        result.code = code;
        return result;
    }

    public static <T> LfResult<T> fail(int code, String msg, String errorReminder) {
        LfResult<T> result = new LfResult<>();
        result.msg = msg;
        result.errorReminder = errorReminder;
        result.success = false;
        result.code = code;
        return result;
    }

    /**
     * Success is derived from the code: instance(200, ...) is successful, while instance(201, ...)
     * or instance(404, ...) is not.
     */
    public static <T> LfResult<T> instance(int code, String msg, String desc, T data) {
        LfResult<T> result = new LfResult<>();
        result.data = data;
        result.code = code;
        result.msg = msg;
        result.desc = desc;
        result.success = code == 200;
        return result;
    }

    public static <T> LfResult<T> instance(int code, String msg, String desc, String errorReminder, T data) {
        LfResult<T> result = new LfResult<>();
        result.data = data;
        result.code = code;
        result.msg = msg;
        result.desc = desc;
        result.success = code == 200;
        result.errorReminder = errorReminder;
        return result;
    }

    /**
     * The code stays 0 here, so success() is true while code() returns 0.
     */
    public static <T> LfResult<T> success(T data) {
        LfResult<T> result = new LfResult<>();
        result.data = data;
        result.success = true;
        return result;
    }

    @Override
    public IApiCost apiCost() {
        // A missing cost reads as IApiCost.DEFAULT, so callers never get null here.
        return cost == null ? IApiCost.DEFAULT : cost;
    }

    @Override
    public int code() {
        return code;
    }

    @Override
    public T data() {
        return data;
    }

    @Override
    public String desc() {
        return desc;
    }

    @Override
    public String errorReminder() {
        return errorReminder;
    }

    @Override
    public long getSeconds() {
        return spentSeconds;
    }

    @Override
    public String json() {
        return json;
    }

    @Override
    public String msg() {
        return msg;
    }

    @Override
    public int requestType() {
        return requestType;
    }

    public void setApiCost(@NonNull IApiCost apiCost) {
        this.cost = apiCost;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setSpentSeconds(long spentSeconds) {
        this.spentSeconds = spentSeconds;
    }

    @Override
    public boolean success() {
        return success;
    }

    @Override
    public @NonNull
    String toString() {
        return "LfResult{" +
                "success=" + success +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                ", json='" + json + '\'' +
                ", code=" + code +
                ", desc='" + desc + '\'' +
                ", errorReminder='" + errorReminder + '\'' +
                ", spentSeconds=" + spentSeconds +
                ", requestType=" + requestType +
                ", cost=" + cost +
                '}';
    }
}
