/*
 * A refresh layout that only lets content overscroll and bounce back, because every constructor
 * turns on pure scroll mode.
 */
package com.lc.lib.ui.smartrefresh.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 仅启用纯滚动（越界回弹）模式的布局
 */
public class GDFlexibleLayout extends SmartRefreshLayout {
   public GDFlexibleLayout(Context context) {
      super(context);
      initPureScrollMode(context);
   }

   public GDFlexibleLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      initPureScrollMode(context);
   }

   public GDFlexibleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initPureScrollMode(context);
   }

   /**
    * Called from each constructor; pure scroll mode keeps the drag-and-rebound effect and triggers
    * neither refresh nor load-more.
    */
   public final void initPureScrollMode(Context context) {
      setEnablePureScrollMode(true);
   }
}
