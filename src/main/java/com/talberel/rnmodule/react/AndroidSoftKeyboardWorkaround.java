/*
 * Shrinks the activity's root content view when the soft keyboard covers a large share of the
 * window, and restores it when the keyboard goes away. The constructor reads the status bar
 * height, takes the first child of the content frame and attaches a global layout listener to it.
 * On the first layout pass the listener records the view's height as the baseline. On each later
 * pass, resizeForKeyboard compares the visible window height with the root view height and sets
 * the layout params height to match.
 */
package com.talberel.rnmodule.react;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class AndroidSoftKeyboardWorkaround {

    private View contentView;//根视图
    private int originalHeight;//最主要的高度
    private FrameLayout.LayoutParams contentLayoutParams;//根布局
    private int statusBarHeight;//在4.4版本以后，设置沉浸式起到以后必须考虑这个statusBar的高度
    /**
     * Starts at 0, so the first layout pass with any visible height always runs the resize branch.
     */
    private int previousVisibleHeight;
    /**
     * True only until the first layout callback, which captures originalHeight before any resize
     * is applied.
     */
    private boolean layoutPending = true;

    //构造函数
    public AndroidSoftKeyboardWorkaround(final Activity activity) {
        // Looks up the platform's status bar height dimension by name; the result is in pixels.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        //传入activity的window，找到contentView，并且贴有一个监听布局的绘制、改变和layout的监听器
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the view that gets resized; if the activity
        // has not set content yet, it is null and no listener is attached.
        contentView = content.getChildAt(0);

        if (contentView != null) {
            // The anonymous listener keeps a reference to this instance, so the instance lives as
            // long as the view tree observer holds the listener.
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (layoutPending) {
                        originalHeight = contentView.getHeight();
                        layoutPending = false;
                    }
                    // Called on every global layout, but resizeForKeyboard returns early when the
                    // visible height has not changed.
                    resizeForKeyboard();
                }
            };
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            // The same params object is edited in place later and then applied through
            // requestLayout.
            contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        }
    }


    /**
     * 放入需要软键盘适配的activity，让此class加入ViewTreeObserver的监听器，一旦布局改变则适配
     */
    public static void assistActivity(Activity activity) {
        // The new instance is not stored; the listener registered in the constructor is what keeps
        // it working.
        new AndroidSoftKeyboardWorkaround(activity);
    }

    /**
     * @return contentView的可见高度
     */
    private int getVisibleHeight() {
        // Reads the window's visible display frame, which excludes the area the keyboard covers.
        Rect r = new Rect();
        //获取当前viewTree中的显示范围
        contentView.getWindowVisibleDisplayFrame(r);
        //有多少显示了多少
        return (r.bottom - r.top);
    }

    /**
     * 根据键盘的适配方法，这个是核心
     */
    private void resizeForKeyboard() {
        //拿到当前可见的高度
        int visibleHeight = getVisibleHeight();
        //有先前高度做对比
        if (visibleHeight != previousVisibleHeight) {
            //拿到根布局的高
            int screenHeight = contentView.getRootView().getHeight();
            //得到当前显示区域需要遮盖的位置
            int heightDifference = screenHeight - visibleHeight;
            //如果超过整个高度的1/4，肯定是键盘覆盖了整个UI，简单处理，高度设置成减去它原來的就可以了
            if (heightDifference > (screenHeight / 4)) {
                // Example: root 2000 px, visible 1200, difference 800 > 500, so height = 1200 + a
                // 60 px status bar = 1260 on API 19+, or 1200 below.
                if (Build.VERSION.SDK_INT >= 19) {//在4.4版本中
                    contentLayoutParams.height = screenHeight - heightDifference + statusBarHeight;
                }
                else {
                    contentLayoutParams.height = screenHeight - heightDifference;
                }
            }
            //否则就改成原始高度
            else {
                // A difference of a quarter of the screen or less counts as no keyboard, and the
                // height recorded on the first layout is restored.
                contentLayoutParams.height = originalHeight;
            }
            //重新布局
            contentView.requestLayout();
            //记下来这次的可见高度的样子
            previousVisibleHeight = visibleHeight;
        }
    }
}
