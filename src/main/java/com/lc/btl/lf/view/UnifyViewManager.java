/*
 * Builds the root view for an IDefineView and drives its binding steps. initView picks how the
 * root is made from the instance's type and layout id. It then shows the new view to an optional
 * global listener and calls beforeViewBind, bindView and, except for Fragments, afterViewBind in
 * that order. The listener lives in one static field shared by all calls.
 */
package com.lc.btl.lf.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lc.btl.lf.BtlLog;

public final class UnifyViewManager {
    public interface IUnifyViewContent {
        void setContentView(View contentView);
    }

    public interface IViewMaker {
        View makeView(int layoutId);
    }

    public static OnViewLoadedListener viewLoadListener;

    // 填充一个布局
    public static View inflateView(Context context, @Nullable ViewGroup container, int layoutId) {
        // attachToRoot is false, so container only supplies layout params and the caller decides
        // where the view goes.
        return LayoutInflater.from(context).inflate(layoutId, container, false);
    }

    public static View initView(Context context, @Nullable ViewGroup container, IDefineView instance, Bundle savedInstanceState) {
        int layoutId = instance.getRootLayoutId();
        View rootLayout;
        if (layoutId > 0) {
            // A ViewGroup instance becomes its own root, and the layout's views are added into it.
            if (instance instanceof ViewGroup) {
                rootLayout = (ViewGroup) instance;
                ViewGroup.inflate(context, layoutId, (ViewGroup) instance);
            } else {
                rootLayout = inflateView(context, container, layoutId);
                if (instance instanceof Activity) {
                    ((Activity) instance).setContentView(rootLayout);
                } else if (instance instanceof IUnifyViewContent) {
                    ((IUnifyViewContent) instance).setContentView(rootLayout);
                }
            }
        } else if (instance instanceof IViewMaker) {
            // Only reached for a layout id of zero or below, which is passed to makeView
            // unchanged.
            rootLayout = ((IViewMaker) instance).makeView(layoutId);
        } else {
            rootLayout = null;
        }
        if (rootLayout != null) {
            if(viewLoadListener != null) {
                viewLoadListener.onViewLoad(context, rootLayout);
            }
            instance.beforeViewBind(rootLayout);
            instance.bindView(rootLayout);
            // This method never calls afterViewBind for a Fragment.
            if(!(instance instanceof Fragment)) {
                instance.afterViewBind(rootLayout, savedInstanceState);
            }
        } else {
            BtlLog.framework.d("layout id not defined");
        }
        return rootLayout;
    }

    public static void setOnViewLoadListener(OnViewLoadedListener viewLoadedListener){
        viewLoadListener = viewLoadedListener;
    }
}
