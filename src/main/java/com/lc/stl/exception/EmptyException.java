package com.lc.stl.exception;

/**
 * Marks a result that holds no data, so the view can show its empty state.
 */
public class EmptyException extends LfException {

    public EmptyException() {
        super("数据为空");
    }
}
