/*
 * Shows point tasks as half-screen-wide cards inflated from point_do_task. bindData picks an icon
 * and description by taskAction, then updateButtonState sets the button from completeStatus, and
 * updateDivider adjusts title, content, tip and divider by action. A progress row appears only
 * when limitCount is non-null. Button taps hand the bound item to the listener set through
 * setOnClickRewardListener. setUpdate replaces the shown data via mShowTaskList and rebinds
 * everything.
 */
package com.talberel.lechengyi.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talberel.base.adapter.CommonAdapter
import com.talberel.base.adapter.ViewHolder
import com.talberel.common.pointbean.PointTaskBean
import com.talberel.common.utils.photoutil.UIUtils
import com.talberel.common.widget.progress.NumberProgressBar
import com.talberel.lechengyi.R
import java.util.ArrayList

class PointDoTaskAdapter(context: Context, mData: ArrayList<PointTaskBean.ModuleList>) :
    CommonAdapter<PointTaskBean.ModuleList>(context, mData, -1) {
    private var clickListener : OnClickExchangeListener? = null
    /**
     * Holds a copy of the last list passed to setUpdate.
     */
    var mShowTaskList = ArrayList<PointTaskBean.ModuleList>()
    override fun bindData(holder: ViewHolder, data: PointTaskBean.ModuleList, position: Int) {
        val title :TextView = holder.getView(R.id.tv_task_title) as TextView
        val content :TextView = holder.getView(R.id.tv_task_content) as TextView
        val status :ImageView = holder.getView(R.id.iv_icon_do_task) as ImageView
        val btn :TextView = holder.getView(R.id.tv_task_btn) as TextView
        val tv_icon_point_award :TextView = holder.getView(R.id.tv_icon_point_award) as TextView
        val layout :LinearLayout = holder.getView(R.id.ll_do_task) as LinearLayout
        val progressbar :NumberProgressBar = holder.getView(R.id.progressbar) as NumberProgressBar
        val layout_progress :LinearLayout = holder.getView(R.id.ly_progress) as LinearLayout
        val tv_progress :TextView = holder.getView(R.id.tv_progress) as TextView
        val tv_date :TextView = holder.getView(R.id.tv_date) as TextView
        // Each card takes half the screen width, overriding the layout's own width.
        layout.setLayoutParams(LinearLayout.LayoutParams(UIUtils.getScreenWidth(mContext) / 2, ViewGroup.LayoutParams.WRAP_CONTENT))
        // 获取数据
        title.setText(data.taskName)
        // Actions 1 and 2 fill the description from finishedCount, and 3 to 9 use bundled icons.
        // Any other action loads iconUrl, showing the invite icon until it arrives.
        when (data.taskAction) {
            1 -> {
                val contentStr: String = mContext!!.getResources()
                    .getString(R.string.activity_completed_inviting_user_registration_explain)
                val finishCount: String = java.lang.String.format(contentStr, data.finishedCount.toString())
                content.setText(finishCount)
                //邀请用户注册
                status.setImageResource(R.mipmap.point_invite_people)
            }
            2 -> {
                val contentStr1: String =
                    mContext!!.getResources().getString(R.string.activity_complete_personal_information_fill)
                val finishCount1: String = java.lang.String.format(contentStr1, data.finishedCount)
                content.setText(finishCount1)
                // updateButtonState runs after this block, so for completeStatus 0, 1 or 100 its
                // text and background replace the ones set here.
                if (data.finishedCount == 1) {
                    btn.getBackground().setAlpha(30)
                    btn.setText(mContext!!.getResources().getString(R.string.common_completed_button))
                    holder.itemView.setEnabled(false)
                }
                status.setImageResource(R.mipmap.point_person_info)
            }
            3-> status.setImageResource(R.mipmap.point_service)
            4-> status.setImageResource(R.mipmap.point_account_regist)
            5-> status.setImageResource(R.mipmap.point_bind_boss)
            6-> status.setImageResource(R.mipmap.point_first_device_bind)
            7-> status.setImageResource(R.mipmap.point_news_comment)
            8-> status.setImageResource(R.mipmap.point_news_like)
            9-> status.setImageResource(R.mipmap.point_news_share)
            else -> Glide.with(mContext).load(data.iconUrl).placeholder(R.mipmap.point_invite_people).into(status)
        }
        // 积分按钮状态: 0未完成 1待领取 100已完成
        updateButtonState(data.completeStatus, holder)
        //积分分值
        tv_icon_point_award.setText("+" + data.integral.toDouble().toInt())
        // 分割线
        updateDivider(holder, data.taskAction)
        //任务限制
        if (data.limitCount != null) {
            // A null limitCount hides the whole progress row; otherwise the row shows
            // finishedCount/limitCount and the period label.
            layout_progress.visibility = VISIBLE
            // 限制次数为0时不更新进度
            if (data.limitCount != 0) {
                // Percentage truncated to an int and capped at 100: 3 of 4 gives 75, and 5 of 4
                // gives 125, shown as 100. With a limit of 0 the bar is not touched, though the
                // text still reads like "2/0".
                val progress =
                    (data.finishedCount.toFloat() / data.limitCount!!.toFloat() * 100.00f).toInt()
                if (progress <= 100) {
                    progressbar.setProgress(progress)
                } else {
                    progressbar.setProgress(100)
                }
            }
            tv_progress.setText(data.finishedCount.toString() + "/" + data.limitCount)
            // Any period other than YEAR, MONTH, DAY or WEEK, including a null rendered as "null",
            // yields an empty label.
            tv_date.setText(formatPeriod(data.period.toString()))
        }else{
            layout_progress.visibility = GONE
        }

        // Captures the item bound here; rebinding a recycled row replaces the listener, so a tap
        // always reports the row's current task.
        btn.setOnClickListener(View.OnClickListener {
            clickListener?.onItemClick(data)
        })
    }

    /**
     * Matching is exact and case-sensitive; TextUtils.equals also accepts null without throwing.
     */
    private fun formatPeriod(period: String?): String? {
        if (TextUtils.equals(period, "YEAR")){
            return mContext!!.getString(R.string.device_middle_page_year_tab)

        }else if (TextUtils.equals(period, "MONTH")){
            return mContext!!.getString(R.string.device_middle_page_month_tab)

        }else if (TextUtils.equals(period, "DAY")){
            return mContext!!.getString(R.string.device_middle_page_day_tab)

        }else if (TextUtils.equals(period, "WEEK")){
            return mContext!!.getString(R.string.device_middle_page_week_tab)

        }else{
            return ""
        }
    }

    /**
     * Statuses 0, 1 and 100 each set text and a background drawable; 100 also sets the current
     * background's alpha to 30 out of 255 and disables the row. Any other status returns early and
     * leaves the button as a previous bind left it.
     */
    private fun updateButtonState(completionStatus: Int, holder: ViewHolder) {
        val btn :TextView =holder.getView(R.id.tv_task_btn) as TextView
        val resId: Int
        when (completionStatus) {
            0 -> {
                //去完成
                btn.setText(mContext!!.getResources().getString(R.string.common_go_complete_button))
                resId = R.drawable.point_go_complete_btn_bg
            }
            1 -> {
                //领取积分
                btn.setText(mContext!!.getResources().getString(R.string.point_claim_points_button))
                resId = R.drawable.point_claim_btn_bg
            }
            100 -> {
                //已完成
                btn.getBackground().setAlpha(30)
                btn.setText(mContext!!.getResources().getString(R.string.common_completed_button))
                holder.itemView.setEnabled(false)
                resId = R.drawable.point_complete_btn_bg
            }
            else -> {
                //其他状态不处理
                return
            }
        }
        btn.setBackground(mContext!!.getDrawable(resId))
    }

    /**
     * Action 3 gets a fixed half-width title 40 dp high with content and tip hidden; other actions
     * use wrap-content titles and show both.
     */
    private fun updateDivider(holder: ViewHolder, action: Int) {
        val line :View = holder.getView(R.id.line)
        val title :TextView = holder.getView(R.id.tv_task_title) as TextView
        val content :View = holder.getView(R.id.tv_task_content)
        val tip :LinearLayout = holder.getView(R.id.ly_tip) as LinearLayout
        if (action == 3) {
            title.setLayoutParams(LinearLayout.LayoutParams(UIUtils.getScreenWidth(mContext) / 2, UIUtils.dp2px(mContext, 40.0f)))
            content.setVisibility(GONE)
            tip.setVisibility(GONE)
        } else {
            title.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            content.setVisibility(VISIBLE)
            tip.setVisibility(VISIBLE)
        }


        // Every item whose taskAction equals the last item's action hides its divider, not only
        // the last row; the size check guards the mData[mData.size - 1] lookup.
        if (mData.size > 0 && action == mData[mData.size - 1].taskAction) {
            line.visibility = GONE
        } else {
            line.visibility = VISIBLE
        }
        // Runs last so it overrides the VISIBLE set above: only actions 1 and 2, whose
        // descriptions bindData fills in, keep the content line.
        if (action != 1 && action != 2) content.visibility= GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // mInflater comes from the base class; if it is null, an empty View is wrapped instead.
        val view = mInflater?.inflate(R.layout.point_do_task, parent, false)
        return ViewHolder(
            view ?: View(parent.context)
        )
    }

    fun setOnClickRewardListener(mOnClick: OnClickExchangeListener) {
        clickListener = mOnClick
    }

    /**
     * Copies into mShowTaskList before clearing mData, so passing the adapter's own mData list
     * still works; all rows are then rebound.
     */
    fun setUpdate(data: ArrayList<PointTaskBean.ModuleList>) {
        mShowTaskList.clear()
        mShowTaskList.addAll(data)
        mData.clear()
        mData.addAll(mShowTaskList)
        notifyDataSetChanged()
    }

    /**
     * Receives the task whose button was tapped.
     */
    interface OnClickExchangeListener{
        fun onItemClick(obj : PointTaskBean.ModuleList)
    }
}
