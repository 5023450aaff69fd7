/*
 * Extends GDRefreshLayout with a second, deeper pull-down: when needShowAd is true, dragging the
 * header past twice the normal 63dp height switches refreshMode to Full, and releasing then calls
 * the header listener instead of running a normal refresh. setPullHeaderListener installs the
 * multi-purpose listener that tracks the drag and reacts to the release. setStateRefresing reads
 * refreshMode to pick the spinner target and to decide whether refresh listeners are told.
 * refreshMode is the state the two paths share, so the drag callback must have set Full before the
 * release for the deeper pull to take effect.
 */
package com.lc.lib.ui.smartrefresh.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.lc.btl.lf.BtlLog;
import com.lc.lib.ui.smartrefresh.api.IRefreshLayout;
import com.lc.lib.ui.smartrefresh.constant.RefreshMode;
import com.lc.lib.ui.smartrefresh.header.GDFullHeader;
import com.lc.lib.ui.smartrefresh.listener.OnRefreshListener;
import com.lc.lib.ui.smartrefresh.listener.RefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class GDFullRefreshLayout extends GDRefreshLayout {

   /**
    * Last value given to setHeaderHeightPx; in this class it is only read by the drag log line.
    */
   public int headerHeightPx;
   /**
    * Pixel form of 63dp; the drag thresholds are 1.5 and 2 times this value, so at density 3 it is
    * 189px, giving 283.5px and 378px.
    */
   public int normalHeight = DensityUtil.dp2px(63);
   /**
    * Set by the drag callback and by setRefreshMode, then read on release and in
    * setStateRefresing; it starts at Normal.
    */
   public RefreshMode refreshMode = RefreshMode.Normal;
   public OnRefreshListener refreshListener;
   public boolean needShowAd = false;

   public GDFullRefreshLayout(Context context) {
      this(context, null);
   }

   public GDFullRefreshLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public GDFullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   public RefreshMode getRefreshMode() {
      return refreshMode;
   }

   @Override
   public SmartRefreshLayout setHeaderHeightPx(int heightPx) {
      this.headerHeightPx = heightPx;
      return super.setHeaderHeightPx(heightPx);
   }


   public void setNeedShowAd(boolean needShowAd){
      this.needShowAd = needShowAd;
   }

   @Override
   public IRefreshLayout setOnRefreshLoadmoreListener(RefreshLoadMoreListener listener) {
      refreshListener = listener;
      return super.setOnRefreshLoadmoreListener(listener);
   }

   /**
    * 给下拉头部设置监听
    *
    * @param header   下拉头
    * @param listener 下拉超过两倍常规高度并松手后触发的监听
    */
   public void setPullHeaderListener(final GDFullHeader header, final pullHeaderListener listener) {
      if (listener == null) {
         setOnMultiPurposeListener(null);
         return;
      }
      // Uses the same setOnMultiPurposeListener slot as the base class's
      // setOnStateChangedListener, so whichever is called later replaces the other.
      setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
         @Override
         public void onHeaderPulling(RefreshHeader refreshHeader, float percent, int offset, final int heightPx, int extendHeightPx) {
            // With needShowAd false the mode is never changed here, so it keeps its last value
            // (Normal by default) and a release behaves like a normal refresh.
            if(!needShowAd){
               return;
            }
            Log.d("pull--","headerHeight: "+heightPx + " heightPx  "+headerHeightPx + "offset:"+offset+"normalHeight"+normalHeight);
            // Worked example at normalHeight 189: an offset of 300 keeps Normal and shows the hint
            // title, 400 blanks the title and selects Full, and 200 stays Normal with the title
            // left as it was.
            if (offset >= normalHeight * 1.5 && offset < normalHeight * 2) {
               setRefreshMode(RefreshMode.Normal);
               header.setTextTitle("还没到，往下拉");
            } else if (offset >= normalHeight * 2) {
               header.setTextTitle("  ");
               setRefreshMode(RefreshMode.Full);
            } else {
               setRefreshMode(RefreshMode.Normal);
            }
         }

         @Override
         public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            BtlLog.img.d("full-------" + "松手");
            // Only the release transition is acted on, though the log line above fires for every
            // state change.
            if (newState == RefreshState.RefreshReleased) {
               if (refreshMode == RefreshMode.Full) {
                  // In Full mode the header listener runs 100ms later, and then the refresh is
                  // finished so the header collapses.
                  postDelayed(new Runnable() {
                     @Override
                     public void run() {
                        listener.onPullingHeaderFinish();
                        finishToRefresh();
                     }
                  }, 100);
               } else {
                  // This super is SimpleMultiPurposeListener's onStateChanged, not the layout's,
                  // because the call sits inside the anonymous listener.
                  super.onStateChanged(refreshLayout, oldState, newState);
               }
            }
         }
      });
   }

   @Override
   public IRefreshLayout setRefreshMode(RefreshMode refreshMode) {
      this.refreshMode = refreshMode;
      return this;
   }

   /**
    * 设置当前状态为刷新
    */
   @Override
   public void setStateRefresing() {

      // Runs the callbacks that normally follow a refresh; in Full mode it skips the refresh
      // listener and the multi-purpose onRefresh and finishes straight away, so no reload is
      // triggered.
      AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            mLastRefreshingTime =System.currentTimeMillis();
            notifyStateChanged(RefreshState.Refreshing);

            if (mRefreshListener != null && refreshMode != RefreshMode.Full) {
               mRefreshListener.onRefresh(GDFullRefreshLayout.this);
            }
            if (mRefreshHeader != null) {
               mRefreshHeader.onStartAnimator(GDFullRefreshLayout.this, mHeaderHeight, mHeaderExtendHeight);
            }
            if (mOnMultiPurposeListener != null && refreshMode != RefreshMode.Full) {
               mOnMultiPurposeListener.onRefresh(GDFullRefreshLayout.this);
               mOnMultiPurposeListener.onHeaderStartAnimator(mRefreshHeader, mHeaderHeight, mHeaderExtendHeight);
            }

            if(refreshMode==RefreshMode.Full){
               finishToRefresh();
            }
         }
      };
      notifyStateChanged(RefreshState.RefreshReleased);
      // Full mode spins to the header height, while Normal spins to the fixed 63dp height.
      ValueAnimator animSpinner = animSpinner(refreshMode == RefreshMode.Full ? mHeaderHeight : DensityUtil.dp2px(63));
      if (mRefreshHeader != null) {
         mRefreshHeader.onRefreshReleased(this, mHeaderHeight, mHeaderExtendHeight);
      }
      // When the library hands back its rebound animator, the callbacks wait for that animation to
      // end; otherwise they run at once with a null animation.
      if (animSpinner != null && animSpinner == reboundAnimator) {
         animSpinner.addListener(listenerAdapter);
      } else {
         listenerAdapter.onAnimationEnd(null);
      }

   }


   /**
    * Called after a release in Full mode, 100ms after the header is let go.
    */
   public interface pullHeaderListener {
      void onPullingHeaderFinish();
   }
}
