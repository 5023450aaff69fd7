/*
 * Per-level logging calls without a tag; errors may carry a throwable, alone or with a message.
 */
package com.lc.stl.log;

public interface ILogger {
    void e(String format, Object... args);

    void e(Throwable throwable, String format, Object... args);

    void e(Throwable throwable);

    void i(String format, Object... args);

    void w(String format, Object... args);

    void d(String format, Object... args);
}
