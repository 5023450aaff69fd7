package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Whether a fragment, view or dialog may still be updated, judged by the Activity it lives in.
 */
public class FragmentActiveChecker {

    /**
     * True while the fragment is added, not detached or being removed, and its Activity is
     * neither finishing nor destroyed.
     */
    public static boolean isActive(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.isDetached() || fragment.isRemoving()) {
            return false;
        }
        return isAlive(fragment.getActivity());
    }

    public static boolean isViewActive(View view) {
        return view != null && isContextActive(view.getContext());
    }

    public static boolean isViewActive(Dialog dialog) {
        return dialog != null && isContextActive(dialog.getContext());
    }

    /**
     * A context that wraps no Activity counts as active: nothing ends it before the process.
     */
    public static boolean isContextActive(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return isAlive((Activity) context);
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return true;
    }

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
