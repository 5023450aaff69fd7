/*
 * Leveled log output: each call takes a category, a message and extra arguments, and one error
 * variant also takes a throwable.
 */
package com.lc.debug.guide.log;

public interface IDebugLogPrinter {
    void printD(String category, String message, Object... args);
    void printE(String category, String message, Object... args);
    void printI(String category, String message, Object... args);
    void printW(String category, String message, Object... args);
    void printE(String category, Throwable throwable, String message, Object... args);
}
