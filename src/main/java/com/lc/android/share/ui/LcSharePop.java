/*
 * Shows a full-screen popup whose bottom panel lists share channels in a horizontal row, and on a
 * tap hands the chosen channel back to LcShare for a text or webpage share. Each constructor
 * stores its param both in its typed field and in baseParam, then calls initView. initView runs
 * filterChannels over baseParam's channel list and builds the views only when at least one channel
 * remains. The overridden show and dismiss methods play enter and exit animations on panelLayout,
 * and ChannelAdapter binds each channel to an icon, a label and a spacing that depends on how many
 * channels there are.
 */
package com.lc.android.share.ui;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.android.share.LcShare;
import com.lc.android.share.R;
import com.lc.android.share.param.ELcShareChannel;
import com.lc.android.share.param.ELcShareCode;
import com.lc.android.share.param.ELcShareType;
import com.lc.android.share.param.LcShareBaseParam;
import com.lc.android.share.param.LcSharePopTextParam;
import com.lc.android.share.param.LcSharePopWebpageParam;
import com.lc.android.share.util.LcShareUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 自定义分享面板Pop
 */
public class LcSharePop extends PopupWindow implements View.OnClickListener {
    public Context context;
    /**
     * Shared view of whichever param was passed in; only one of textParam and webpageParam is set
     * and the other stays null, so the item click picks one by share type.
     */
    public LcShareBaseParam baseParam;
    public LcSharePopTextParam textParam;
    public LcSharePopWebpageParam webpageParam;
    /**
     * Stays null when initView returns early for an empty channel list; the size check in
     * showSharePop and the isShowing check in dismiss keep the animation calls from reaching it
     * then.
     */
    public LinearLayout panelLayout;

    public LcSharePop(@NonNull LcSharePopTextParam param) {
        // Both dimensions are MATCH_PARENT, so the window covers the screen and its root view can
        // catch taps outside the channel panel.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textParam = param;
        context = textParam.getContext();
        baseParam = textParam;
        initView();
    }

    public LcSharePop(@NonNull LcSharePopWebpageParam param) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webpageParam = param;
        context = webpageParam.getContext();
        baseParam = webpageParam;
        initView();
    }

    /**
     * Edits the list returned by getPopCustomShareChannelList in place. With entries, it drops
     * each channel the platform config does not support and leaves ShareToSysSharePanel unchecked.
     * With no entries, it fills the list with every supported enum value except
     * ShareToSysSharePanel, in enum order.
     */
    public void filterChannels() {
        ArrayList<ELcShareChannel> customChannel = baseParam.getPopCustomShareChannelList();
        // 有自定义渠道:进行过滤-不支持的渠道不展示
        if (customChannel.size() > 0) {
            // Walks backwards so that removing index i never shifts the indices still to visit;
            // for [A, B, C] with B unsupported, removing index 1 leaves A at index 0.
            for (int i = customChannel.size() - 1; i >= 0; i--) {
                ELcShareChannel channel = customChannel.get(i);
                // 系统分享面板不判断
                if (channel == ELcShareChannel.ShareToSysSharePanel) {
                    continue;
                }
                if (!LcShare.checkShareChannelSupportByPlatformConfig(channel)) {
                    customChannel.remove(i);
                }
            }
            // A non-empty custom list is only narrowed here, never extended with other supported
            // channels.
            return;
        }
        // 无自定义渠道:展示已支持的渠道
        for (ELcShareChannel channel : ELcShareChannel.values()) {
            // 系统分享面板不需要添加
            if (channel == ELcShareChannel.ShareToSysSharePanel) {
                continue;
            }
            if (LcShare.checkShareChannelSupportByPlatformConfig(channel)) {
                customChannel.add(channel);
            }
        }
    }

    public void initView() {
        // 渠道过滤
        filterChannels();
        // When filtering leaves nothing, onShareResult gets false with the ShareChannelNotSupport
        // code and message, and no content view is set.
        if (baseParam.getPopCustomShareChannelList().size() < 1) {
            LcShareUtil.showToast(context, "LcSharePanelPop-No channel add or can support by platform config");
            baseParam.getShareListener().onShareResult(baseParam.getShareChannel(), false, ELcShareCode.ShareChannelNotSupport.getCode(), ELcShareCode.ShareChannelNotSupport.getMsg());
            return;
        }
        // 分享面板
        View shareView = LayoutInflater.from(context).inflate(R.layout.layout_share_pop, null);
        panelLayout = shareView.findViewById(R.id.shareChannelPanelLayout);
        RecyclerView rv = shareView.findViewById(R.id.shareChannelRv);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        ChannelAdapter adapter = new ChannelAdapter();
        rv.setAdapter(adapter);
        adapter.setNewData(baseParam.getPopCustomShareChannelList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closes the panel before sharing; the position indexes the same list passed to
                // setNewData, so it names the tapped channel.
                dismissSharePop();
                baseParam.setPopChooseShareChannel(baseParam.getPopCustomShareChannelList().get(position));
                // Share types other than text and webpage only record the chosen channel.
                if (baseParam.getShareType() == ELcShareType.ShareText) {
                    LcShare.shareText(textParam);
                } else if (baseParam.getShareType() == ELcShareType.ShareWebpage) {
                    LcShare.shareWebpage(webpageParam);
                }
            }
        });
        TextView tvCancel = shareView.findViewById(R.id.shareCancelTv);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismissSharePop();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A click on the root view goes to onClick below and closes the popup.
        shareView.setOnClickListener(this);
        setContentView(shareView);
        // Focus, outside touches and a non-null transparent background together let back presses
        // and touches outside the window dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new PaintDrawable(0));
        update();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The cancel text and the root view share this close path, then report the click to the
        // analytics helper.
        dismissSharePop();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showSharePop(View anchor) {
        // Repeats the empty check because initView may have returned without a content view;
        // otherwise the window opens at the bottom, centred horizontally.
        if (baseParam.getPopCustomShareChannelList().size() < 1) {
            LcShareUtil.showToast(context, "LcSharePanelPop-No channel add or can support by platform config");
            return;
        }
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void dismissSharePop() {
        dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_window_enter);
        panelLayout.startAnimation(animation);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Repeated calls from item click, cancel or outside touches return here once the window is
        // closed, so the exit animation is not replayed.
        if (!isShowing()) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_window_exit);
        panelLayout.startAnimation(animation);
        super.dismiss();
    }

    /**
     * 分享渠道适配器
     */
    public class ChannelAdapter extends BaseQuickAdapter<ELcShareChannel, BaseViewHolder> {

        public ChannelAdapter() {
            super(R.layout.layout_share_channel_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, ELcShareChannel item) {
            // 根据分享渠道个数调整每个的左右间距
            int channelNum = getData().size();
            // Only lists of two or three get spacing, and never after the last item. With 2
            // channels the first gets 120dp on the right; with 3 the first two get 60dp each; with
            // 4 or more this code sets no margin.
            if (channelNum < 4 && helper.getAdapterPosition() != channelNum - 1) {
                LinearLayout layout = helper.getView(R.id.shareChannelLayout);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) layout.getLayoutParams();
                int marginRight = 0;
                if (channelNum != 1) {
                    int dp = 60;
                    if (channelNum == 2) {
                        dp = 120;
                    }
                    marginRight = LcShareUtil.dp2px(dp);
                }
                lp.rightMargin = marginRight;
                layout.setLayoutParams(lp);
            }
            // 分享渠道图标及名称
            switch (item) {
                case ShareToWxChat:
                    helper.setImageResource(R.id.shareChannelIv, R.drawable.popup_share_icon_wechat);
                    helper.setText(R.id.shareChannelTv, R.string.share_wx_friend);
                    break;
                case ShareToWxMoments:
                    helper.setImageResource(R.id.shareChannelIv, R.drawable.popup_share_icon_friendcycle);
                    helper.setText(R.id.shareChannelTv, R.string.share_wx_moment);
                    break;
                case ShareToWxFavorite:
                    helper.setImageResource(R.id.shareChannelIv, R.drawable.popup_share_icon_wechatcollect);
                    helper.setText(R.id.shareChannelTv, R.string.share_wx_favorite);
                    break;
                case ShareToSysMessage:
                    helper.setImageResource(R.id.shareChannelIv, R.drawable.popup_share_icon_message);
                    helper.setText(R.id.shareChannelTv, R.string.short_message);
                    break;
                case ShareToSysEmail:
                    helper.setImageResource(R.id.shareChannelIv, R.drawable.popup_share_icon_email);
                    helper.setText(R.id.shareChannelTv, R.string.share_email);
                    break;
                default:
                    break;
            }
        }
    }
}
