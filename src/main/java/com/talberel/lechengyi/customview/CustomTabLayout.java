/*
 * A bottom tab bar of five tabs that inflates its own layout into itself, finds each tab's
 * container, icon and label, and attaches a click handler to each container. A click on home, pro,
 * news or mine does three things in order: it repaints the bar through changeStatus, which calls
 * resetTabs and then highlights one tab; it notifies the registered OnTabChangeListener with that
 * tab's constant; and it reports the click to the Sensors Data tracker. The scan tab only notifies
 * the listener and leaves the highlight as it was. Code can also set the highlight through
 * setSelectPostion, which does not notify the listener.
 */
package com.talberel.lechengyi.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talberel.lechengyi.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CustomTabLayout extends RelativeLayout {
    /**
     * Tab positions passed to changeStatus and to OnTabChangeListener, running from 0 to 4 in the
     * order home, pro, scan, news, mine.
     */
    public static final int HOME = 0;
    public static final int PRO = 1;
    public static final int SCAN = 2;
    public static final int NEWS = 3;
    public static final int MINE = 4;
    /**
     * Tab containers that receive clicks; they stay null until bindViews runs.
     */
    public RelativeLayout homeTab, proTab, scanTab, mineTab, newsTab;
    public ImageView homeIcon, proIcon, scanIcon, newsIcon, mineIcon;
    /**
     * Only four labels exist, because the scan tab has an icon but no label.
     */
    public TextView homeTxt, proTxt, newTxt, mineTxt;
    /**
     * Set by initView before any lookup, and used by changeStatus and resetTabs to resolve
     * colours.
     */
    public Context context;

    public interface OnTabChangeListener {
        void onTabChange(int position);
    }

    /**
     * May be null; every click handler checks it before calling it.
     */
    public OnTabChangeListener tabChangeListener;

    /**
     * Each constructor ends in initView, so the views and click handlers exist as soon as
     * construction returns.
     */
    public CustomTabLayout(Context context) {
        super(context);
        initView(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Looks the views up in the inflated tree, and findViewById returns null for an id missing
     * from custom_tab_layout, so a later call on that field would throw a NullPointerException.
     */
    public final void bindViews(View inflate) {
        homeIcon = inflate.findViewById(R.id.home_icon);
        homeTxt = inflate.findViewById(R.id.home_txt);
        proIcon = inflate.findViewById(R.id.pro_icon);
        proTxt = inflate.findViewById(R.id.pro_txt);
        scanIcon = inflate.findViewById(R.id.scan_icon);
        newsIcon = inflate.findViewById(R.id.news_icon);
        newTxt = inflate.findViewById(R.id.new_txt);
        mineIcon = inflate.findViewById(R.id.mine_icon);
        mineTxt = inflate.findViewById(R.id.mine_txt);

        homeTab = inflate.findViewById(R.id.home);
        proTab = inflate.findViewById(R.id.pro);
        scanTab = inflate.findViewById(R.id.scan);
        mineTab = inflate.findViewById(R.id.mine);
        newsTab = inflate.findViewById(R.id.news);
    }

    /**
     * Must run after bindViews, since it dereferences the five tab containers.
     */
    public final void bindClickListeners() {
        homeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The highlight changes before the listener runs, so a listener that reads the
                // icons sees the new state.
                changeStatus(HOME);
                if (tabChangeListener != null)
                    tabChangeListener.onTabChange(HOME);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        proTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                changeStatus(PRO);
                if (tabChangeListener != null)
                    tabChangeListener.onTabChange(PRO);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Unlike the other tabs, scan does not call changeStatus, so whichever tab was highlighted
        // stays highlighted after a scan click.
        scanTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (tabChangeListener != null)
                    tabChangeListener.onTabChange(SCAN);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        newsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                changeStatus(NEWS);
                if (tabChangeListener != null)
                    tabChangeListener.onTabChange(NEWS);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mineTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                changeStatus(MINE);
                if (tabChangeListener != null)
                    tabChangeListener.onTabChange(MINE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    public void changeStatus(int status) {
        // Clearing every tab first keeps at most one highlighted; for example changeStatus(NEWS),
        // that is 3, clears all icons and labels, then selects newsIcon and colours newTxt with
        // C1.
        resetTabs();
        // SCAN, or any value outside 0 to 4, matches no case, so the bar is left with no tab
        // highlighted.
        switch (status) {
            case HOME:
                homeIcon.setSelected(true);
                homeTxt.setTextColor(context.getResources().getColor(R.color.C1));

                break;
            case PRO:
                proIcon.setSelected(true);
                proTxt.setTextColor(context.getResources().getColor(R.color.C1));
                break;
            case NEWS:
                newsIcon.setSelected(true);
                newTxt.setTextColor(context.getResources().getColor(R.color.C1));
                break;
            case MINE:
                mineIcon.setSelected(true);
                mineTxt.setTextColor(context.getResources().getColor(R.color.C1));
                break;
        }
    }


    /**
     * Unselects all five icons, scan included, and sets the four labels to colour N2.
     */
    public final void resetTabs() {
        homeIcon.setSelected(false);
        proIcon.setSelected(false);
        scanIcon.setSelected(false);
        newsIcon.setSelected(false);
        mineIcon.setSelected(false);
        homeTxt.setTextColor(context.getResources().getColor(R.color.N2));
        proTxt.setTextColor(context.getResources().getColor(R.color.N2));
        newTxt.setTextColor(context.getResources().getColor(R.color.N2));
        mineTxt.setTextColor(context.getResources().getColor(R.color.N2));
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setmOnTabChangeListener(OnTabChangeListener listener) {
        tabChangeListener = listener;
    }

    public OnTabChangeListener getmOnTabChangeListener() {
        return tabChangeListener;
    }

    public void initView(Context context) {
        this.context = context;
        // Because attachToRoot is true, the layout's views become children of this view and the
        // returned view is this view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout, this, true);
        // bindViews must come before bindClickListeners, which uses the fields bindViews fills.
        bindViews(inflate);
        bindClickListeners();

    }

    /**
     * Changes only the highlight; unlike a click, it neither calls the listener nor tracks an
     * event.
     */
    public void setSelectPostion(int position) {
        changeStatus(position);
    }
}
