package com.lc.stl.control;

/**
 * Marker for the controls a callback can be given (loading, info, success).
 */
public interface IControl {
}
