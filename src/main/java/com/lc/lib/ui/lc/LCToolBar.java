/*
 * Abstract toolbar built on LfToolbar: subclasses supply the views behind every abstract method,
 * and the one concrete method, addView, works only through the right slot a subclass returns from
 * getRightView.
 */
package com.lc.lib.ui.lc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.lc.lib.ui.base.LfToolbar;

/**
 * Toolbar contract of the app's screens (BaseActivity finds it by R.id.header_): a back button, a
 * title and left/right slots for text or image buttons. GDToolbar implements it.
 */
public abstract class LCToolBar extends LfToolbar {

    /**
     * The three constructors mirror the usual View constructors, so the toolbar can be created in
     * code or inflated from XML, with or without a default style attribute.
     */
    public LCToolBar(Context context) {
        super(context);
    }

    public LCToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LCToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Text and image buttons come in resource-id and String forms; the returned view lets the
     * caller adjust the button after it is added.
     */
    public abstract TextView addText(@StringRes int id, View.OnClickListener listener);

    public abstract TextView addText(String text, View.OnClickListener listener);

    public abstract ImageView addImage(@DrawableRes int id, View.OnClickListener listener);

    public abstract ImageView addImage(String url, View.OnClickListener listener);

    public abstract TextView addLeftText(@StringRes int id, View.OnClickListener listener);

    public abstract TextView addLeftText(String text, View.OnClickListener listener);

    public abstract ImageView addLeftImage(@DrawableRes int id, View.OnClickListener listener);

    public abstract ImageView addLeftImage(String url, View.OnClickListener listener);

    public abstract ViewGroup getLeftView();

    public abstract ViewGroup getRightView();

    public abstract void setBottomLineVisible(boolean visible);

    public abstract void setOnBackClick(View.OnClickListener listener);

    public abstract void setBackVisible(boolean visible);

    /**
     * The back icon can be set from a Drawable or from a url string.
     */
    public abstract void setBackIcon(Drawable icon);

    public abstract void setBackIcon(String url);

    public abstract void setTitleColor(@ColorInt int color);

    public abstract void setToolBarTitle(@NonNull CharSequence title);

    public abstract void setToolBarTitle(@StringRes int titleId);

    public abstract void setTitleGravity(int gravity);

    /** Adds a custom view to the right slot; nothing happens before the slots are bound. */
    public void addView(View view, View.OnClickListener listener) {
        // The listener is set only when a right slot exists, so a view that is not added keeps
        // whatever listener it had.
        ViewGroup right = getRightView();
        if (right != null) {
            view.setOnClickListener(listener);
            right.addView(view);
        }
    }
}
