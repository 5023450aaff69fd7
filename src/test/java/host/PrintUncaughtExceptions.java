package host;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The app's Sensors SDK installs a crash handler that ends the process when no default handler is set, as on a
 * phone. All tests share one JVM, so a default handler that prints the exception keeps a stray background
 * failure from ending the run (surefire registers this listener).
 */
public class PrintUncaughtExceptions extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught exception in thread " + thread.getName());
            e.printStackTrace();
        });
    }
}
