/*
 * Adapts SmartRefreshLayout to the project's IRefreshLayout interface, so callers work with the
 * project's own listener, state and mode types instead of the library's. Every constructor calls
 * initLayout, which turns off touches on the content while a refresh runs. The setters forward to
 * the matching library method and return this for chaining. The listener setters wrap the project
 * callbacks in library listener objects, and convertState maps each library RefreshState to the
 * project enum value of the same name before a state change is passed on.
 */
package com.lc.lib.ui.smartrefresh.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.lib.ui.smartrefresh.api.IRefreshLayout;
import com.lc.lib.ui.smartrefresh.constant.RefreshMode;
import com.lc.lib.ui.smartrefresh.constant.RefreshState;
import com.lc.lib.ui.smartrefresh.listener.OnStateChangedListener;
import com.lc.lib.ui.smartrefresh.listener.RefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class GDRefreshLayout extends SmartRefreshLayout implements IRefreshLayout {


   public GDRefreshLayout(Context context) {
      super(context);
      initLayout(context);
   }

   public GDRefreshLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      initLayout(context);
   }

   public GDRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initLayout(context);
   }

   /**
    * Shared by all three constructors; setDisableContentWhenRefresh(true) stops the content from
    * taking touches while refreshing.
    */
   public final void initLayout(Context context) {
      setDisableContentWhenRefresh(true);
   }

   /**
    * This is the library's autoRefresh with a delay in milliseconds; the boolean is the library's
    * answer to whether the refresh started.
    */
   @Override
   public boolean autoRefreshdelay(int delayed) {
      return super.autoRefresh(delayed);
   }

   /**
    * The base layout keeps no mode and so returns null; GDFullRefreshLayout overrides both this
    * and setRefreshMode to track one.
    */
   @Override
   public RefreshMode getRefreshMode() {
      return null;
   }

   @Override
   public boolean isOnLoading() {
      return super.isLoading();
   }

   @Override
   public boolean isOnRefreshing() {
      return super.isRefreshing();
   }

   /**
    * This and setHeader exist only so the library setters return IRefreshLayout for chaining.
    */
   @Override
   public IRefreshLayout setFooter(RefreshFooter footer) {
      super.setRefreshFooter(footer);
      return this;
   }

   @Override
   public IRefreshLayout setHeader(RefreshHeader header) {
      super.setRefreshHeader(header);
      return this;
   }

   @Override
   public IRefreshLayout setLoadmoreFinish(boolean noMore) {
      super.setLoadmoreFinished(noMore);
      return this;
   }

   /**
    * The wrapper captures the listener, so passing null still installs a wrapper whose callbacks
    * do nothing. The library's RefreshLayout argument is dropped because the project callbacks
    * take none.
    */
   @Override
   public IRefreshLayout setOnRefreshLoadmoreListener(RefreshLoadMoreListener listener) {
      super.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
         @Override
         public void onLoadmore(RefreshLayout refreshLayout) {
            if(listener != null){
               listener.onLoadMore();
            }
         }

         @Override
         public void onRefresh(RefreshLayout refreshLayout) {
            if(listener != null){
               listener.onRefresh();
            }
         }
      });
      return this;
   }

   /**
    * Goes through setOnMultiPurposeListener, so it replaces any multi-purpose listener set before,
    * including the one from GDFullRefreshLayout.setPullHeaderListener, and the reverse also holds.
    * Both states pass through convertState before they reach the project listener.
    */
   @Override
   public IRefreshLayout setOnStateChangedListener(OnStateChangedListener listener) {
      super.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
         @Override
         public void onStateChanged(RefreshLayout refreshLayout, com.scwang.smartrefresh.layout.constant.RefreshState oldState, com.scwang.smartrefresh.layout.constant.RefreshState newState) {
            if(listener != null){
               listener.onStateChanged(GDRefreshLayout.this,convertState(oldState), convertState(newState));
            }
         }
      });
      return this;
   }


   @Override
   public IRefreshLayout setPullLoadEnabled(boolean enable) {
      super.setEnableFooterFollowWhenLoadFinished(enable);
      return this;
   }

   @Override
   public IRefreshLayout setPullRefreshEnabled(boolean enable) {
      super.setEnableRefresh(enable);
      return this;
   }

   @Override
   public IRefreshLayout setRefreshMode(RefreshMode mode) {
      return this;
   }

   @Override
   public IRefreshLayout setScrollLoadEnabled(boolean enable) {
      super.setEnableLoadmore(enable);
      return this;
   }

   /**
    * Starts a refresh with the library's default delay; the boolean reports whether it began.
    */
   @Override
   public boolean startAutoRefresh() {
      return super.autoRefresh();
   }

   @Override
   public IRefreshLayout finishToLoadmore() {
      super.finishLoadmore();
      return this;
   }

   @Override
   public IRefreshLayout finishToLoadmore(int delayed) {
      super.finishLoadmore(delayed);
      return this;
   }

   @Override
   public IRefreshLayout finishToLoadmore(int delayed, boolean success) {
      super.finishLoadmore(delayed,success);
      return this;
   }

   /**
    * Passes a zero delay, so the finish starts at once with the given success flag.
    */
   @Override
   public IRefreshLayout finishToLoadmore(boolean success) {
      super.finishLoadmore(0,success);
      return this;
   }

   /**
    * Ends the current refresh through the library, which collapses the header; GDFullRefreshLayout
    * also calls this after a Full-mode release.
    */
   @Override
   public IRefreshLayout finishToRefresh() {
      super.finishRefresh();
      return this;
   }


   /**
    * 将 SmartRefreshLayout 的状态转换为自定义状态
    */
   public final RefreshState convertState(com.scwang.smartrefresh.layout.constant.RefreshState state){
      RefreshState result = RefreshState.None;
      switch (state){
         case Loading:{
            result = RefreshState.Loading;
            break;
         }
         case Refreshing:{
            result = RefreshState.Refreshing;
            break;
         }
         case LoadReleased:{
            result = RefreshState.LoadReleased;
            break;
         }
         case LoadFinish:{
            result = RefreshState.LoadFinish;
            break;
         }
         case PullToUpLoad:{
            result = RefreshState.PullToUpLoad;
            break;
         }
         case RefreshFinish:{
            result = RefreshState.RefreshFinish;
            break;
         }
         case ReleaseToLoad:{
            result = RefreshState.ReleaseToLoad;
            break;
         }
         case RefreshReleased:{
            result = RefreshState.RefreshReleased;
            break;
         }
         case PullUpCanceled:{
            result = RefreshState.PullUpCanceled;
            break;
         }
         case PullDownCanceled:{
            result = RefreshState.PullDownCanceled;
            break;
         }
         case ReleaseToRefresh:{
            result = RefreshState.ReleaseToRefresh;
            break;
         }
         case PullDownToRefresh:{
            result = RefreshState.PullDownToRefresh;
            break;
         }
      }
      return result;
   }
}
