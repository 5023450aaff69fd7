package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.react.IReactPage;
import com.lc.lib.rn.react.IRunnerRnApp;
import com.lc.lib.rn.react.RNConfigManager;
import com.lc.lib.rn.react.bean.RnRunningApp;
import com.lc.lib.rn.react.constants.Extras;
import com.lc.lib.rn.react.unpack.ILCReactEngine;
import com.lc.lib.rn.react.unpack.UnpackEngineManager;
import com.lc.lib.rn.react.util.AppUtil;
import com.lc.lib.rn.react.util.RNActivityHelper;

/**
 * Shared behaviour of the RN pages (activities, fragments and views implementing IReactPage).
 */
public class ActivityEnvHelper {

    /**
     * Shown to the user: its activity is the top one, and a fragment or view page is itself shown.
     */
    public static boolean isPageVisible(IReactPage page) {
        Activity activity = page.getActivity();
        if (activity == null || activity.isFinishing() || !RNActivityHelper.isLast(activity)) {
            return false;
        }
        if (page instanceof Fragment) {
            return ((Fragment) page).isVisible();
        }
        if (page instanceof View) {
            return ((View) page).isShown();
        }
        return true;
    }

    public static boolean debuggable(IReactPage page) {
        return RNConfigManager.getInstance().debuggable(page.getModuleKey());
    }

    /**
     * The page's language pack: the downloaded language file it was started with, else just the
     * configured language, as {"language":"…"}.
     */
    public static String getLanguage(IReactPage page) {
        Bundle extras = extrasOf(page);
        String path = extras == null ? null : extras.getString(Extras.EXTRA_LANGUAGE_PATH);
        if (!TextUtils.isEmpty(path)) {
            String json = AppUtil.getBundleJson(path);
            if (!TextUtils.isEmpty(json)) {
                return json;
            }
        }
        return "{\"language\":\"" + RNConfigManager.getInstance().getLanguage() + "\"}";
    }

    /**
     * The engine running the page's app, or one free to load it.
     */
    public static ILCReactEngine getEngine(IReactPage page) {
        IRunnerRnApp app = page.getRunnerApp();
        return UnpackEngineManager.getManager().getRNEngine(app != null ? app : getRunnerApp(page));
    }

    /**
     * For pages that keep no app of their own: built from the page's key, name, path and flag.
     */
    public static IRunnerRnApp getRunnerApp(IReactPage page) {
        return new RnRunningApp.Builder(page.getModuleKey(), page.getModuleName(), page.bundlePath())
                .grayFlag(page.getGrayFlag())
                .builder();
    }

    /**
     * Reopens the page on the new bundle: an activity is recreated with the new path in its
     * intent, a fragment gets it in its arguments and its view rebuilt.
     */
    public static void refreshUpdateRN(IReactPage page, IBundleCache bundleCache) {
        if (page == null || bundleCache == null) {
            return;
        }
        if (page instanceof Fragment) {
            Fragment fragment = (Fragment) page;
            Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            putBundle(args, bundleCache);
            if (fragment.getArguments() == null && !fragment.isStateSaved()) {
                fragment.setArguments(args);
            }
            if (fragment.isAdded()) {
                fragment.getParentFragmentManager().beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss();
            }
            return;
        }
        Activity activity = page.getActivity();
        if (activity != null && !activity.isFinishing()) {
            Intent intent = activity.getIntent();
            Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            putBundle(extras, bundleCache);
            intent.putExtras(extras);
            activity.recreate();
        }
    }

    private static void putBundle(Bundle bundle, IBundleCache cache) {
        bundle.putString(Extras.EXTRA_BUNDLE_PATH, cache.getBundlePath());
        bundle.putString(Extras.EXTRA_BUNDLE_HASH, cache.getBundleHash());
        bundle.putString(Extras.EXTRA_BUNDLE_VERSION, cache.getVersion());
    }

    private static Bundle extrasOf(IReactPage page) {
        if (page instanceof Fragment) {
            return ((Fragment) page).getArguments();
        }
        Activity activity = page.getActivity();
        return activity == null ? null : activity.getIntent().getExtras();
    }
}
