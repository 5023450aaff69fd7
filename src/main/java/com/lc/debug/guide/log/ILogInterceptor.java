/*
 * Decides for a given log tag whether it is intercepted.
 */
package com.lc.debug.guide.log;

public interface ILogInterceptor {

    boolean doIntercept(String tag);

}
