package unnamed;

import com.lc.lib.dispatch.callback.Callback;

/**
 * The default Callback.progress: progress is not reported further.
 */
public class CallbackDefaults {
    public static void progress(Callback<?> callback, int progress) {
    }
}
