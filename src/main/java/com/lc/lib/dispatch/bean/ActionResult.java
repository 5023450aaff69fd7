package com.lc.lib.dispatch.bean;

/**
 * What an executor reports through its ICallBack: a success (code 100) with data, a progress
 * step, or a failure code with a message.
 */
public class ActionResult<T> {

    public static final int CODE_SUCCESS = 100;

    private int code;
    private String msg;
    private T data;
    private boolean success;
    /**
     * Not sent with the result; marks a progress step whose code is the progress.
     */
    private transient boolean progress;

    public ActionResult() {
    }

    public ActionResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.success = code == CODE_SUCCESS;
    }

    public static <T> ActionResult<T> success(T data) {
        return new ActionResult<>(CODE_SUCCESS, "", data);
    }

    /**
     * The final result of an executor that may report more than once.
     */
    public static <T> ActionResult<T> success_result(T data) {
        return success(data);
    }

    public static <T> ActionResult<T> progress(int progress, T data) {
        ActionResult<T> result = new ActionResult<>(progress, "", data);
        result.success = false;
        result.progress = true;
        return result;
    }

    public static <T> ActionResult<T> failure(int code) {
        return failure(code, "");
    }

    public static <T> ActionResult<T> failure(int code, String msg) {
        ActionResult<T> result = new ActionResult<>(code, msg, null);
        result.success = false;
        return result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean progress() {
        return progress;
    }
}
