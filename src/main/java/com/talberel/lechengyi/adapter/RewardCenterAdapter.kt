/*
 * Shows reward goods with a picture, a name, a price in a font loaded from assets, and a
 * countdown. The countdown state comes from comparing beginTime and endTime with the item's
 * systemCurrentTime. Before the start it counts down to beginTime; while running it counts down to
 * endTime; afterwards it shows a finished tag and hides the timer. The state is picked on a
 * HandlerThread created for each bind, and the views are changed through runOnUiThread. The
 * ticking itself is an RxJava interval whose Disposable is kept as a tag on timer_day, so the next
 * bind of that row can stop it. A countdown that runs to the end posts Refresh on the default
 * EventBus.
 */
package com.talberel.lechengyi.adapter

import android.app.Activity
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talberel.base.adapter.CommonAdapter
import com.talberel.base.adapter.ViewHolder
import com.talberel.common.event.Refresh
import com.talberel.common.homebean.IntegralGoods
import com.talberel.common.utils.DateUtils
import com.talberel.common.utils.photoutil.UIUtils
import com.talberel.lechengyi.R
import com.talberel.lechengyi.utils.CornerTransform

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class RewardCenterAdapter(context: Context, mData: ArrayList<IntegralGoods>, layoutId: Int) :
    CommonAdapter<IntegralGoods>(context, mData, layoutId) {
    /**
     * A day is 86,400,000 ms. Remaining time at or above this shows the day field and its label.
     */
    private val dayMillis = (24 * 60 * 60 * 1000).toLong()
    val asset: AssetManager = mContext.assets
    /**
     * The font is created once per adapter and shared by the price and all timer digits.
     */
    val typeFace =
        Typeface.createFromAsset(asset, "fonts/HarmonyOS_Sans_Medium.ttf")

    override fun bindData(holder: ViewHolder, data: IntegralGoods, position: Int) {
        // The price text set below goes through stripTrailingZeros().toPlainString(), so 100.00
        // shows as "100" and 12.50 as "12.5".
        val priceTv = holder.getView(R.id.reward_price) as TextView
        priceTv.typeface = typeFace
        // A recycled row may still have a running timer from the item it showed before. Disposing
        // it first stops two timers from writing into the same views.
        disposeTimer(holder)

        val cornerTransform = CornerTransform(mContext, UIUtils.dip2px(mContext, 10f))
        //设置需要哪几个角的圆角
        cornerTransform.setNeedCorner(true, true, false, false)
        Glide.with(mContext)
            .load(data.goodsPrimaryPicture)
            .apply(RequestOptions().transform(cornerTransform))
            .placeholder(R.drawable.bg_item_reward)
            .into(holder.getView(R.id.reward_iv) as ImageView)

        // A new thread is started on every bind and is asked to quit at the end of handleMessage.
        val mHandlerThread = HandlerThread("HandlerThread")
        mHandlerThread.start()
        val handler: Handler =
            object : Handler(mHandlerThread.looper) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    // Only what 1 is ever sent, from the end of bindData.
                    if (msg.what == 1) {
                        var days: Long = 0
                        (mContext as Activity).runOnUiThread {
                            // Times are compared with the item's systemCurrentTime snapshot, not
                            // the device clock. With beginTime 10,000,000 and systemCurrentTime
                            // 9,000,000, this branch runs with 1,000,000 ms (16m40s) left, below
                            // dayMillis, so the day fields are hidden.
                            if (data.beginTime > data.systemCurrentTime) {
                                (holder.getView(R.id.show_time_tag) as ImageView).setImageResource(R.mipmap.home_points_starts)
                                (holder.getView(R.id.timer_show_layout) as LinearLayout).visibility = View.VISIBLE
                                (holder.getView(R.id.timer_show_layout) as LinearLayout).background = mContext.resources.getDrawable(
                                    R.drawable.home_points_start_bg)
                                setTimerColor(R.color.C1, holder)
                                // Despite its name, days holds remaining milliseconds, not days.
                                days = data.beginTime - data.systemCurrentTime
                                timerStarting(days, holder)
                                if (days >= dayMillis) {
                                    (holder.getView(R.id.timer_day) as TextView).visibility = View.VISIBLE
                                    (holder.getView(R.id.ofday) as TextView).visibility = View.VISIBLE

                                } else {
                                    (holder.getView(R.id.timer_day) as TextView).visibility = View.GONE
                                    (holder.getView(R.id.ofday) as TextView).visibility = View.GONE

                                }
                            } else if (data.beginTime <= data.systemCurrentTime && data.endTime > data.systemCurrentTime) {
                                (holder.getView(R.id.show_time_tag) as ImageView).setImageResource(R.mipmap.home_points_ending)
                                (holder.getView(R.id.timer_show_layout) as LinearLayout).visibility = View.VISIBLE
                                (holder.getView(R.id.timer_show_layout) as LinearLayout).background = mContext.resources.getDrawable(
                                    R.drawable.home_points_ending_bg)
                                // This is the running state: it counts down to endTime. If endTime
                                // minus systemCurrentTime is 90,000,000, that is at least
                                // dayMillis, so the day fields stay visible.
                                setTimerColor(R.color.time_textEndColor, holder)
                                days = data.endTime - data.systemCurrentTime
                                timerStarting(days, holder)
                                if (days >= dayMillis) {
                                    (holder.getView(R.id.timer_day) as TextView).visibility = View.VISIBLE
                                    (holder.getView(R.id.ofday) as TextView).visibility = View.VISIBLE

                                } else {
                                    (holder.getView(R.id.timer_day) as TextView).visibility = View.GONE
                                    (holder.getView(R.id.ofday) as TextView).visibility = View.GONE

                                }

                            } else {
                                (holder.getView(R.id.show_time_tag) as ImageView).setImageResource(R.mipmap.home_points_finish)
                                (holder.getView(R.id.timer_show_layout) as LinearLayout).visibility = View.GONE
                                // This return only leaves the lambda. No timer is started, so the
                                // one disposed at the start of bindData stays stopped.
                                return@runOnUiThread
                            }
                        }
                    }
                    // quit() stops this thread's looper after the message. The view work has
                    // already been handed to the main thread.
                    mHandlerThread.quit()
                }
            }

        (holder.getView(R.id.reward_desc) as TextView).text = data.goodsName
        (holder.getView(R.id.reward_price) as TextView).text =
            data.integralPrice.stripTrailingZeros()?.toPlainString()
        handler.sendEmptyMessage(1)
    }

    /**
     * This does nothing if the tag is absent or is not a Disposable.
     */
    private fun disposeTimer(holder: ViewHolder) {
        val timerView = holder.getView(R.id.timer_day) as TextView
        (timerView.getTag(R.id.timer_day) as? Disposable)?.dispose()
    }

    /**
     * Applies the state colour to every timer digit and separator. The font is applied to all of
     * them except ofday.
     */
    private fun setTimerColor(color: Int, holder: ViewHolder) {
        (holder.getView(R.id.timer_day) as TextView).setTextColor(mContext.resources.getColor(color))
        (holder.getView(R.id.timer_day) as TextView).typeface = typeFace
        (holder.getView(R.id.ofday) as TextView).setTextColor(mContext.resources.getColor(color))
        (holder.getView(R.id.timer_hour) as TextView).setTextColor(mContext.resources.getColor(color))
        (holder.getView(R.id.timer_hour) as TextView).typeface = typeFace
        (holder.getView(R.id.ofbranch1) as TextView).setTextColor(mContext.resources.getColor(color))
        (holder.getView(R.id.ofbranch1) as TextView).typeface = typeFace
        (holder.getView(R.id.timer_minute) as TextView).setTextColor(mContext.resources.getColor(color))
        (holder.getView(R.id.timer_minute) as TextView).typeface = typeFace
        (holder.getView(R.id.ofbranch2) as TextView).setTextColor(mContext.resources.getColor(color))
        (holder.getView(R.id.ofbranch2) as TextView).typeface = typeFace
        (holder.getView(R.id.timer_second) as TextView).setTextColor(mContext.resources.getColor(color))
        (holder.getView(R.id.timer_second) as TextView).typeface = typeFace
    }

    /**
     * l is the remaining milliseconds, and its absolute value sets the tick count. interval emits
     * 0, 1, 2 and so on, take(millis) stops after millis ticks, and each tick is handled on the
     * main thread.
     */
    private fun timerStarting(l: Long, holder: ViewHolder) {
        val millis = Math.abs(l)
        disposeTimer(holder)
        Observable.interval(1, TimeUnit.MILLISECONDS)
            .take(millis) //设置循环次数
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                // The Disposable is stored before any tick arrives, so disposeTimer can find it
                // even straight after subscribing.
                override fun onSubscribe(d: Disposable) {
                    Log.d("eee", "here is run ")
                    (holder.getView(R.id.timer_day) as TextView).setTag(R.id.timer_day, d)
                }

                override fun onNext(aLong: Any) {
                    onNext((aLong as Number).toLong())
                }

                private fun onNext(aLong: Long) {
                    // This reads the day text as the previous tick left it, so the day fields are
                    // hidden one tick after they show "00".
                    val equals: Boolean = (holder.getView(R.id.timer_day) as TextView).text.equals("00")
                    // Remaining time is |tick - l|. For l = 5000 the first tick gives 5000 ms and
                    // the last (tick 4999) gives 1 ms.
                    val mill = Math.abs(aLong - l)

                    DateUtils.liveDescCountTime(
                        mill,
                        holder.getView(R.id.timer_day) as TextView,
                        holder.getView(R.id.timer_hour) as TextView,
                        holder.getView(R.id.timer_minute) as TextView,
                        holder.getView(R.id.timer_second) as TextView)
                    if (equals) {
                        (holder.getView(R.id.timer_day) as TextView).visibility = View.GONE
                        (holder.getView(R.id.ofday) as TextView).visibility = View.GONE
                    }
                }

                // Errors are ignored, and the views keep their last values.
                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    // This fires only after every tick has run. A disposed timer never completes,
                    // so rebinding a row posts no Refresh for its old timer.
                    EventBus.getDefault().post(Refresh(""))
                }
            })
    }
}
