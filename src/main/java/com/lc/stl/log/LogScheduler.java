/*
 * Tagged logger that checks a level flag before passing the message to a printer. Static defaults
 * hold the shared printer, the shared level flags and an optional tag prefix. Each instance fixes
 * its printer and prefixed tag when built, but always keeps a reference to the one shared control,
 * so level changes reach every instance at once. Set the prefix and default printer before
 * creating loggers that should use them.
 */
package com.lc.stl.log;

import com.lc.stl.log.impl.SimpleLogControl;
import com.lc.stl.log.impl.SimpleLogPrinter;

public class LogScheduler implements ILogger {

    public static ILogPrinter defaultPrinter = new SimpleLogPrinter();
    public static ILogControl defaultControl = new SimpleLogControl(true);

    public static String tagPrefix = null;

    public String tag = "";

    public ILogPrinter printer;
    public ILogControl control;

    public LogScheduler(String tag, ILogPrinter printer, ILogControl control) {
        // The printer is fixed here, so a later setDefaultPrinter does not change loggers already
        // built.
        this.printer = printer != null ? printer : defaultPrinter;

        // The prefix is read once; prefix "App-" and tag "Net" give "App-Net".
        this.tag = tagPrefix != null ? tagPrefix + tag : tag;

        // A supplied control is not stored: its four flags are copied into the shared default,
        // which changes levels for all loggers.
        if (control != null) {
            ((SimpleLogControl) defaultControl).setEnableD(control.enableD());
            ((SimpleLogControl) defaultControl).setEnableE(control.enableE());
            ((SimpleLogControl) defaultControl).setEnableI(control.enableI());
            ((SimpleLogControl) defaultControl).setEnableW(control.enableW());
        }
        this.control = defaultControl;
    }

    public static LogScheduler instance(String tag) {
        return new LogScheduler(tag, null, null);
    }

    public static LogScheduler instance(String tag, ILogPrinter printer) {
        return new LogScheduler(tag, printer, null);
    }

    public static LogScheduler instance(String tag, ILogPrinter printer, ILogControl control) {
        return new LogScheduler(tag, printer, control);
    }

    public static void setDefaultLogControl(ILogControl control) {
        if (control != null) {
            ((SimpleLogControl) defaultControl).setEnableD(control.enableD());
            ((SimpleLogControl) defaultControl).setEnableE(control.enableE());
            ((SimpleLogControl) defaultControl).setEnableI(control.enableI());
            ((SimpleLogControl) defaultControl).setEnableW(control.enableW());
        }
    }

    /**
     * Null is ignored, keeping the current printer.
     */
    public static void setDefaultPrinter(ILogPrinter printer) {
        if (printer != null) {
            defaultPrinter = printer;
        }
    }

    /**
     * Only affects tags of loggers created afterwards; null means no prefix.
     */
    public static void setTagPre(String tagPre) {
        tagPrefix = tagPre;
    }


    @Override
    public void e(String format, Object... args) {
        if (control.enableE()) {
            printer.printE(tag, format, args);
        }
    }

    @Override
    public void e(Throwable throwable, String format, Object... args) {
        if (control.enableE()) {
            printer.printE(tag, throwable, format, args);
        }
    }

    @Override
    public void e(Throwable throwable) {
        if (control.enableE()) {
            // The throwable's message is used as the format string, with no args.
            printer.printE(tag, throwable, throwable.getMessage());
        }
    }

    @Override
    public void i(String format, Object... args) {
        if (control.enableI()) {
            printer.printI(tag, format, args);
        }
    }

    @Override
    public void w(String format, Object... args) {
        if (control.enableW()) {
            printer.printW(tag, format, args);
        }
    }

    @Override
    public void d(String format, Object... args) {
        if (control.enableD()) {
            printer.printD(tag, format, args);
        }
    }
}
