/*
 * Output side of logging: writes a tagged message per level from format and args, errors
 * optionally with a throwable.
 */
package com.lc.stl.log;

public interface ILogPrinter {
    void printE(String tag, String format, Object... args);

    void printE(String tag, Throwable throwable, String format, Object... args);

    void printI(String tag, String format, Object... args);

    void printW(String tag, String format, Object... args);

    void printD(String tag, String format, Object... args);
}
