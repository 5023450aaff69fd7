/*
 * Callback taking one log line string and answering with a boolean.
 */
package com.lc.stl.log;

public interface ILogInterceptor {
    boolean doIntercept(String line);
}
