/*
 * Shows the message list screen, reached through the router path, and stays in step with a
 * MessagePresenter that calls back into updateMessageList, updateTitleUnreadMsg and
 * dismissLoading. Resume and pull-to-refresh ask for the first page with -1 and set refreshing, so
 * the result replaces mMsgListData. Load-more instead passes the last held msgId and appends the
 * result. The title shows the SystemMessage unread count, and its right icon opens a read-all
 * dialog that re-queries unread counts before clearing them. Tapping a message marks it read and
 * routes by its skipUrl, and a banner asks for notification permission until it is dismissed for
 * the day.
 */
package com.mm.android.messagemodule.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.adapter.OnItemClickListener
import com.talberel.base.base.BaseActivity
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.dialog.CustomerDialog
import com.talberel.common.event.CloseOther
import com.talberel.common.event.RefreshMessage
import com.talberel.common.homebean.UnreadMessage
import com.talberel.common.messagebean.MessageBean
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.PermissionUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.utils.photoutil.UIUtils
import com.talberel.common.widget.CommonTitleView
import com.talberel.messagemodule.R
import com.talberel.messagemodule.databinding.ActivityMessageBinding
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.rn.react.util.RNActivityHelper
import com.lc.stl.helper.ContextHelper
import com.mm.android.messagemodule.adapter.MessageAdapter
import com.mm.android.messagemodule.constract.MessageContract
import com.mm.android.messagemodule.presenter.MessagePresenter
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/messageModule/MessageActivity")
class MessageActivity : BaseActivity<ActivityMessageBinding>(),
    CommonTitleView.OnClickCommonTitle, MessageContract.View, View.OnClickListener {
    private val presenter: MessagePresenter by lazy { MessagePresenter() }
    private var adapter: MessageAdapter? = null
    /**
     * Holds every loaded page in order; this same list object goes to the adapter through
     * showMessageList, and loadMore reads its last element as the paging cursor.
     */
    var mMsgListData = ArrayList<MessageBean>()
    private var refreshHeader: MaterialHeader? = null
    private var pageIndex = 0
    /**
     * True for a first-page request, so updateMessageList clears mMsgListData before adding;
     * load-more sets it false so results are appended.
     */
    private var refreshing = false


    override fun start() {
        super.onStart()
    }

    override fun initData() {
        // The EventBus registration here is paired with the unregister in onDestroy; attachView
        // connects the presenter's callbacks to this activity.
        EventBus.getDefault().register(this)
        presenter.attachView(this)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.llTitle)
    }

    override fun initView() {
        binding.llTitle.setTitle(getString(R.string.play_tab_message), 0)
        binding.llTitle.setTitleColor(resources.getColor(R.color.N1))
        binding.llTitle.setTitleBold(true)
        // The second right icon is the read-all entry; callTitleBack maps its id to
        // showReadAllDialog.
        binding.llTitle.setRightImg2(R.mipmap.common_nav_empty, 0)
        binding.llTitle.setOnClickCommonTitle(this)
        binding.openNoticeBtn.setOnClickListener(this)
        binding.closeNoticeBtn.setOnClickListener(this)
        binding.mRefreshLayout.setEnableHeaderTranslationContent(true) //设置 Header 是否 悬浮在 内容 之上
        // Pull-down reloads the first page and pull-up requests the next one.
        binding.mRefreshLayout.setOnRefreshListener { refreshFirstPage(it) }
        binding.mRefreshLayout.setOnLoadmoreListener { loadNextPage(it) }
        // The cast assumes the layout's refresh header is a MaterialHeader.
        refreshHeader = binding.mRefreshLayout.refreshHeader as MaterialHeader?
        refreshHeader?.setShowBezierWave(false)
    }

    override fun layoutId(): Int {
        return R.layout.activity_message
    }

    private fun refreshFirstPage(refreshLayout: RefreshLayout) {
        pageIndex = 0
        refreshing = true
        // -1 asks for the first page; refreshing makes the result replace the held list.
        presenter.getMessageList(-1)
    }

    private fun loadNextPage(refreshLayout: RefreshLayout) {
        pageIndex++
        refreshing = false
        loadMore()
    }

    private fun showReadAllDialog() {
        // The dialog is kept in a field so both button handlers can dismiss and drop it.
        dialog = CustomerDialog.Builder(this)
            .setTitle(getString(R.string.common_notice))
            .setMessage(getString(R.string.news_all_messages_as_read_popup))
            .setOnConfirmClickListener(getString(R.string.message_read_all)) { onReadAllConfirm(it) }
            .setOnCancelClickListener(
                resources?.getString(R.string.common_no)
            ) { onReadAllCancel(it) }.build()
            .shown()


    }

    private fun onReadAllConfirm(view: View) {
        // Nothing is marked read here: unread counts are fetched again, tagged "messageReadAll",
        // and updateTitleUnreadMsg decides whether to clear them.
        presenter.getUnreadMessages("messageReadAll")
        dialog?.dismiss()
        dialog = null
    }

    private fun onReadAllCancel(view: View) {
        dialog?.dismiss()
        dialog = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(closeEvent: CloseOther?) {
        // Any CloseOther event posted on the bus closes this screen.
        finish()
    }

    private var dialog: CustomerDialog? = null


    private fun loadMore() {
        // With fewer than 20 messages held, load-more ends without a request; otherwise the last
        // message's msgId is the cursor for the next page.
        if (mMsgListData?.size!! < 20) {
            binding.mRefreshLayout.finishLoadmore()
        } else {
            this.presenter.getMessageList(mMsgListData[mMsgListData!!.size - 1].msgId)
        }
    }

    /**
     * 展示消息数量
     * @param data 未读消息集合
     * @param from 请求来源,"messageReadAll"-全部已读
     */
    override fun updateTitleUnreadMsg(
        data: ArrayList<UnreadMessage>,
        from: String
    ) {
        // Stays 0 when no entry has msgType "SystemMessage"; only the first matching entry's
        // unread value is used.
        var unReadCount = 0
        for (message in data) {
            if (TextUtils.equals(
                    message.msgType,
                    "SystemMessage"
                )
            ) {
                unReadCount = message.unread
                break
            }
        }
        // In the read-all flow the title is left unchanged: a count of 0 only shows a toast, and
        // any other count asks the presenter to clear unread messages.
        if (TextUtils.equals(from, "messageReadAll")) {
            if (unReadCount == 0) {
                ToastUtils.getInstance()
                    ?.showRemind(getString(R.string.news_currently_unread_messages_toast))
            } else {
                presenter.clearUnreadMessages()
            }
        } else {
            setTitleWithUnread(unReadCount)
        }

    }

    private fun setTitleWithUnread(unReadCount: Int) {
        // Counts above 99 are capped: 150 gives the label plus "（99+）", 5 gives "（5）", and 0
        // leaves the plain label.
        val title: String
        //设置标题栏
        if (unReadCount > 99) {
            title = getString(R.string.play_tab_message) + "（99+）"
        } else if (unReadCount > 0) {
            title = getString(R.string.play_tab_message) + "（" + unReadCount + "）"
        } else {
            title = getString(R.string.play_tab_message)
        }
        val msgDesc = StringBuilder(title)
        // The full-width parentheses mark the count suffix, which is then styled apart from the
        // label.
        if (msgDesc.contains("（")) {
            val start = msgDesc.indexOf("（")
            val end = msgDesc.indexOf("）")
            val builder = SpannableString(msgDesc)
            val typeface =
                Typeface.createFromAsset(assets, "fonts/HarmonyOS_Sans_Medium.ttf")
            // Only the typeface's style flags are applied through StyleSpan; the font itself is
            // not set on the text.
            val styleSpan = StyleSpan(typeface.style)
            // setSpan's end is exclusive, so end + 1 includes the closing parenthesis: for a
            // four-character label followed by "（5）", start is 4, end is 6, and the span covers 4
            // up to 7.
            builder.setSpan(
                styleSpan,
                start,
                end + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // The count suffix is drawn at a fixed 11sp, converted to pixels.
            builder.setSpan(
                AbsoluteSizeSpan(UIUtils.sp2px(this, 11f)),
                start,
                end + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.llTitle.setTitle(builder, 0)
        } else {
            binding.llTitle.setTitle(title, 0)
        }
    }

    override fun dismissLoading() {
        // Ends the pull-to-refresh animation.
        binding.mRefreshLayout.finishRefresh()
    }


    /**
     * 展示消息列表
     * @param arr 消息集合
     */
    private fun showMessageList(arr: ArrayList<MessageBean>) {
        // An empty list shows the empty view and returns before finishLoadmore is reached.
        if (arr.size > 0) {
            binding.noMessage.visibility = View.GONE
            binding.llList.visibility = View.VISIBLE
            // The adapter and the vertical layout manager are set up once; later calls hand the
            // list to setUpdate.
            if (adapter == null) {
                adapter = MessageAdapter(ContextHelper.getAppContext(), arr)
                binding.messageList.adapter = adapter
                val manager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
                binding.messageList.layoutManager = manager
                binding.messageList.adapter = adapter
                binding.messageList.isNestedScrollingEnabled = false
            } else {
                adapter!!.setUpdate(arr)
            }
            // Both click listeners are rebuilt and attached again on every call, so they capture
            // the latest arr.
            val clickExchangeListener: MessageAdapter.OnClickExchangeListener =
                object : MessageAdapter.OnClickExchangeListener {
                    override fun onItemClick(position: Int, message: MessageBean) {
                        // The message is marked read before navigation, whatever the link type.
                        presenter.readMessages(message.msgId.toString())
                        val skipUrl = message.skipUrl
                        if (!TextUtils.isEmpty(skipUrl)) {
                            var postcard: Postcard? = null
                            // The checks run in order, so any link starting with "http" opens the
                            // detail screen with title, time and url, even if it also contains
                            // "PointDoTask".
                            if (skipUrl.startsWith("http")) {
                                val bundle = Bundle()
                                bundle.putString("title", message.title)
                                bundle.putString("time", message.timestamp)
                                bundle.putString("url", skipUrl)
                                postcard = ARouter.getInstance()
                                    .build("/messageModule/MessageDetailActivity")
                                    .with(bundle)
                            } else if (skipUrl.startsWith("lcd://")) {
                                //查找activity
                                ActionHelper.doAction(
                                    RNActivityHelper.last(),
                                    skipUrl
                                )
                                return
                            } else if (skipUrl.contains("PointDoTask")) {
                                //跳到积分专区的任务界面
                                postcard = ARouter.getInstance()
                                    .build("/activity/PointTaskActivity")
                            } else { //其它host的链接都跳到CommonWebActivity
                                // Every other non-empty link opens the common web screen with its
                                // url and title.
                                postcard = ARouter.getInstance()
                                    .build("/activity/CommonWebActivity")
                                    .withString("url", skipUrl)
                                    .withString("title", message.title)
                            }
                            postcard.navigation()
                        }
                    }
                }
            if (adapter != null) {
                adapter!!.setOnClickMessageListener(clickExchangeListener)
            }
            if (adapter != null) {
                adapter!!.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(obj: Any?, position: Int) {
                        // Plain item taps reuse the same handler, indexing arr by adapter
                        // position.
                        clickExchangeListener.onItemClick(position, arr[position])

                    }
                }
                )
            }
        } else {
            binding.llList.visibility = View.GONE
            binding.noMessage.visibility = View.VISIBLE
            return
        }
        binding.mRefreshLayout.finishLoadmore()
    }

    override fun updateMessageList(msgList: ArrayList<MessageBean>) {
        // A first-page result replaces the held messages; a load-more result is appended after
        // them.
        if (refreshing) {
            mMsgListData?.clear()
        }
        for (messageBean in msgList) {
            mMsgListData?.add(messageBean)
        }
        // The whole accumulated list is passed on, so the adapter sees every loaded page.
        showMessageList(mMsgListData)
    }

    override fun callTitleBack(id: Int) {
        if (id == R.id.com_title_back) {
            finish()
        } else if (id == R.id.right_img2) {
            showReadAllDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun onResume() {
        super.onResume()
        updateNoticeTip()
        // Each return to the screen reloads the first page and the unread counts, so changes made
        // elsewhere show up.
        pageIndex = 0
        refreshing = true
        presenter.getMessageList(-1)
        presenter.getUnreadMessages("")
    }

    private fun updateNoticeTip() {
        // Below API level 24 the tip keeps the visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= 24) {
            val pm = PermissionUtils.hasNoticePermission(this)
            val userCode = PreferencesUtil.getInstance()?.getCodeString("user_key", "")
            val noticeTipDate = PreferencesUtil.getInstance()?.getCodeString(
                "noticeTipDate$userCode",
                ""
            )
            // The tip shows only without notice permission and when no day was stored for this
            // user, or when the stored day differs. The full date is stored and compared.
            binding.noticeTipLl.visibility =
                if (!pm && (noticeTipDate == "" || todayNoticeDate() != noticeTipDate)) View.VISIBLE else View.GONE
        }
    }

    private fun todayNoticeDate(): String {
        val c = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence + 1; the parts are not zero-padded, and the result
        // is compared as text with the stored value.
        return "${c[Calendar.YEAR]}-${c[Calendar.MONTH] + 1}-${c[Calendar.DAY_OF_MONTH]}"
    }

    /**
     * A RefreshMessage event refreshes only the unread counts, not the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMessage(refreshMessage: RefreshMessage?) {
        //刷新消息后，刷新消息未读
        presenter.getUnreadMessages("")

    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.open_notice_btn -> {
                if (Build.VERSION.SDK_INT >= 24) {
                    val intent = Intent()
                    // Opens this app's system details settings only while notification permission
                    // is missing.
                    if (!PermissionUtils.hasNoticePermission(this)) {
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivityForResult(intent, 1)
                    }
                }
            }
            R.id.close_notice_btn -> {
                // Storing today's date under this user's key keeps updateNoticeTip hiding the tip
                // until the date changes.
                binding.noticeTipLl.visibility = View.GONE
                val userCode = PreferencesUtil.getInstance()?.getCodeString("user_key", "")
                PreferencesUtil.getInstance()?.putCodeString(
                    "noticeTipDate" + userCode,
                    todayNoticeDate()
                )
            }
        }
    }


}
