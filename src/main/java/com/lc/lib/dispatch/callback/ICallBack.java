package com.lc.lib.dispatch.callback;

/**
 * What an executor reports to; the value is usually an ActionResult.
 */
public interface ICallBack {

    /**
     * Used when the caller gave no callback.
     */
    ICallBack EMPTY = new ICallBack() {
        @Override
        public void invoke(Object o) {
        }
    };

    void invoke(Object o);
}
