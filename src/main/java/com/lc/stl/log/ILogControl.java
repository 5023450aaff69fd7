/*
 * Reports whether each log level, debug, error, info, warn, is enabled.
 */
package com.lc.stl.log;

public interface ILogControl {
    boolean enableD();

    boolean enableE();

    boolean enableI();

    boolean enableW();
}
