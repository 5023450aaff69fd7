/*
 * Shows a bottom-anchored dialog fragment with a wheel picker over a list of strings, and reports
 * the chosen index to caller-supplied callbacks. A Builder collects every setting, and its show()
 * creates the fragment, stores itself in the fragment's lateinit builder field and shows it
 * through the activity's fragment manager. When the base class calls afterViewBind, each setup
 * method reads that builder to fill in the title, wheel, buttons and dismiss icon. The wheel
 * listener keeps selectedIndex current, and the positive and list buttons pass it to their
 * callbacks before cancel(). Window gravity, width and animation are set in onActivityCreated, and
 * the dim level in onStart.
 */
package com.lc.base.view.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.lc.base.BaseDialogFragment
import com.lc.base.R
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo
import com.lc.lib.ui.helper.UIHelper
import com.lc.stl.helper.ContextHelper
import com.lc.stl.util.DisplayUtil
import kotlinx.android.synthetic.main.wheel_view_dialog_layout.view.*
import java.util.ArrayList

class WheelViewDialog : BaseDialogFragment() {
    companion object {
        /**
         * Used as the fragment-manager tag when Builder.show displays the dialog.
         */
        const val tag = "底部滚轮选择器"

        fun builder(mActivity: FragmentActivity): Builder {
            return Builder(mActivity)
        }

        /**
         * Mutable settings holder whose fields are public vars; each setter returns the same
         * instance for chaining, and the dialog keeps a reference to it for its whole life.
         */
        class Builder(val mActivity: FragmentActivity) {
            var title: String? = null
            /**
             * Passed unchanged to the wheel as its current item and used as the starting
             * selectedIndex; no range check is made here.
             */
            var initIndex: Int = 0
            /**
             * Handed to WheelView.setItemsVisibleCount.
             */
            var visibleCount: Int = 1
            var isCyclic: Boolean = false
            var data: List<String> = ArrayList()
            var hasCancelBtn: Boolean = false

            var posBtnContent: String? = null
            var posBtnClickListener: ((WheelViewDialog, index: Int) -> Unit)? = null

            var negaBtnContent: String? = null
            var negaBtnClickListener: ((WheelViewDialog) -> Unit)? = null
            /**
             * Optional extra buttons stacked vertically under the wheel; each one calls its
             * indexAction with the selected index and then cancels the dialog.
             */
            var mBtns: MutableList<CommonDialogBtnInfo>? = null

            fun setBtns(btns: MutableList<CommonDialogBtnInfo>):Builder{
                this.mBtns = btns
                return this
            }

            fun setCyclic(isCyclic: Boolean): Builder {
                this.isCyclic = isCyclic
                return this
            }

            fun setData(data: List<String>): Builder {
                this.data = data
                return this
            }

            fun setHasCancelBtn(hasCancelBtn: Boolean): Builder {
                this.hasCancelBtn = hasCancelBtn
                return this
            }

            fun setInitIndex(initIndex: Int): Builder {
                this.initIndex = initIndex
                return this
            }

            /**
             * The button is shown only when btnContent is non-empty; the action may be null, and
             * the dialog still cancels on click.
             */
            fun setNegativeBtn(btnContent: String?, action: ((WheelViewDialog) -> Unit)? = null): Builder {
                this.negaBtnContent = btnContent
                negaBtnClickListener = action
                return this
            }

            fun setPositiveBtn(
                btnContent: String?,
                action: ((WheelViewDialog, index: Int) -> Unit)? = null
            ): Builder {
                this.posBtnContent = btnContent
                posBtnClickListener = action
                return this
            }

            fun setTitle(title: String): Builder {
                this.title = title
                return this
            }

            fun setVisibleCount(visibleCount: Int): Builder {
                this.visibleCount = visibleCount
                return this
            }

            /**
             * The builder is assigned before show() so that afterViewBind can read it. A failing
             * show() is only printed, so the returned dialog may not be on screen.
             */
            fun show(): WheelViewDialog {
                val dialog = WheelViewDialog()
                dialog.builder = this
                val fm = mActivity.supportFragmentManager
                try {
                    dialog.show(fm, tag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return dialog
            }
        }
    }

    private fun setupCancelButton(view: View) {
        // The post defers the padding and icon changes until the container has been laid out. The
        // 45dp top padding, against 25dp, makes room for the dismiss icon.
        view.findViewById<ConstraintLayout>(R.id.cl_dialog).post {
            if (builder.hasCancelBtn) {
                view.findViewById<ConstraintLayout>(R.id.cl_dialog).setPadding(
                    UIHelper.dp2px(20f),
                    UIHelper.dp2px(45f),
                    UIHelper.dp2px(20f),
                    UIHelper.dp2px(35f)
                )
                view.findViewById<ImageView>(R.id.iv_dismiss).visibility = View.VISIBLE
                // The click listener is attached only when the cancel button is shown.
                view.findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener { onCancelClick(it) }
            } else {
                view.findViewById<ConstraintLayout>(R.id.cl_dialog).setPadding(
                    UIHelper.dp2px(20f),
                    UIHelper.dp2px(25f),
                    UIHelper.dp2px(20f),
                    UIHelper.dp2px(35f)
                )
                view.findViewById<ImageView>(R.id.iv_dismiss).visibility = View.GONE
            }
        }
    }

    /**
     * Closes the dialog without running any builder callback.
     */
    private fun onCancelClick(ignore: View) {
        cancel()
    }

    /**
     * Holds the index last reported by the wheel listener and is the value handed to the positive
     * and list-button callbacks; it starts at the builder's initIndex, the item the wheel shows.
     */
    private var selectedIndex = 0
    /**
     * Assigned only by Builder.show; a fragment created any other way has no builder, and
     * afterViewBind then skips all setup.
     */
    private lateinit var builder: Builder

    /**
     * Setup order matters: setupWheelView seeds selectedIndex before any button can be clicked.
     */
    override fun afterViewBind(rootView: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(rootView, savedInstanceState)
        if (!this::builder.isInitialized) return
        // Back press and outside touches never dismiss the dialog, so only the buttons or the
        // dismiss icon close it.
        isCancelable = false

        rootView?.apply {
            setupTitle(this)
            setupWheelView(this)
            // Runs after configureWheelView, so Typeface.DEFAULT replaces the bold typeface set
            // there.
            findViewById<WheelView>(R.id.wheel_view).setTypeface(Typeface.DEFAULT)
            setupPosBtn(this)
            setupNegaBtn(this)
            setupVerticalBtns(this)
            setupCancelButton(this)
        }
    }

    /**
     * Hidden when mBtns is null or empty; otherwise one view per entry is appended in list order.
     */
    private fun setupVerticalBtns(view: View){
        if (builder.mBtns.isNullOrEmpty()){
            view.ll_vertical_btns.visibility = View.GONE
            return
        }

        val btnViews = createBtnViews(builder.mBtns!!)
        view.ll_vertical_btns.visibility = View.VISIBLE
        btnViews.forEach {
            view.ll_vertical_btns.addView(it)
        }
    }

    /**
     * The shared btn_layout becomes visible when either the negative or the positive button has
     * text.
     */
    private fun setupNegaBtn(view: View) {
        if (!TextUtils.isEmpty(builder.negaBtnContent)) {
            view.tv_nega_btn.text = builder.negaBtnContent
            view.tv_nega_btn.setOnClickListener { onNegaBtnClick(it) }
            view.btn_layout.visibility = View.VISIBLE
            view.tv_nega_btn.visibility = View.VISIBLE
        } else {
            view.tv_nega_btn.visibility = View.GONE
        }
    }

    /**
     * Each button is MATCH_PARENT wide and 45dp tall, with a 15dp bottom margin except the last.
     * For three entries the margins are 15dp, 15dp and 0. The views are built with the application
     * context rather than the activity.
     */
    private fun createBtnViews(btnsInfo: List<CommonDialogBtnInfo>): List<TextView> {
        val btns: MutableList<TextView> = ArrayList()
        val len: Int = btnsInfo.size
        for (index in 0 until len) {
            val btnTv = TextView(ContextHelper.getAppContext())
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.dp2px(45f)
            )
            params.bottomMargin = if (index == btnsInfo.size - 1) {
                //最后一个按钮不要下划线间距
                0
            } else {
                UIHelper.dp2px(15f)
            }
            btnTv.layoutParams = params

            val btnInfo = btnsInfo[index]
            btnTv.text = btnInfo.title
            btnTv.setTextColor(btnInfo.textColor)
            btnTv.textSize = 16f
            btnTv.typeface = btnInfo.typeFace
            btnTv.gravity = Gravity.CENTER
            btnTv.setBackgroundResource(btnInfo.btnBg)
            btnTv.setOnClickListener { onBtnInfoClick(btnInfo, it) }
            btns.add(btnTv)
        }
        return btns
    }

    /**
     * The index passed is whatever the wheel last reported, or initIndex if it never moved; the
     * dialog cancels even when indexAction is null.
     */
    private fun onBtnInfoClick(btnInfo: CommonDialogBtnInfo, unused: View) {
        btnInfo.indexAction?.invoke(this, selectedIndex)
        cancel()
    }

    /**
     * Same pattern as the negative button; an empty or null text hides the button and leaves it
     * without a listener.
     */
    private fun setupPosBtn(view: View) {
        if (!TextUtils.isEmpty(builder.posBtnContent)) {
            view.tv_pos_btn.text = builder.posBtnContent
            view.tv_pos_btn.setOnClickListener { onPosBtnClick(it) }
            view.btn_layout.visibility = View.VISIBLE
            view.tv_pos_btn.visibility = View.VISIBLE
        } else {
            view.tv_pos_btn.visibility = View.GONE
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.wheel_view_dialog_layout
    }

    /**
     * The negative callback gets no index, only the dialog.
     */
    private fun onNegaBtnClick(unused: View) {
        builder.negaBtnClickListener?.invoke(this)
        cancel()
    }

    private fun onPosBtnClick(unused: View) {
        builder.posBtnClickListener?.invoke(this, selectedIndex)
        cancel()
    }

    /**
     * A null or empty title hides the title view.
     */
    private fun setupTitle(view: View) {
        if (!TextUtils.isEmpty(builder.title)) {
            view.tv_title.visibility = View.VISIBLE
            view.tv_title.text = builder.title
        } else {
            view.tv_title.visibility = View.GONE
        }
    }

    /**
     * selectedIndex is seeded with initIndex before the listener is attached, so confirming
     * without scrolling reports initIndex. The lambda is converted to OnItemSelectedListener.
     */
    private fun setupWheelView(view: View?) {
        view?.apply {
            val adapter = ArrayWheelAdapter(builder.data)
            selectedIndex = builder.initIndex
            configureWheelView(findViewById(R.id.wheel_view), adapter, builder.initIndex) { index: Int ->
                selectedIndex = index
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The attributes object is changed in place, not reassigned with setAttributes. It anchors
        // the dialog to the bottom, spans the screen width from DisplayUtil and uses the popup
        // animation style.
        dialog?.window?.let { window ->
            val params = window.attributes
            params.windowAnimations = R.style.PopupBottomDialogAnim
            params.gravity = Gravity.BOTTOM
            params.width = DisplayUtil.getWidth(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle is called before super.onCreate so that the theme is in place when the dialog
        // is built.
        setStyle(STYLE_NORMAL, R.style.lf_dialog_theme)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Lowers the background dim to 0.3. The attributes are assigned back so that the window picks
     * up the change.
     */
    override fun onStart() {
        super.onStart()
        if (dialog == null) return
        dialog?.window?.let {
            val lp = it.attributes
            lp.dimAmount = 0.3f
            it.attributes = lp
        }
    }

    /**
     * i is the starting item. The adapter is set first so that currentItem refers to an item in
     * the data, and the listener is attached last.
     */
    private fun configureWheelView(
        view: WheelView,
        adapter: ArrayWheelAdapter<String>,
        i: Int,
        listener: OnItemSelectedListener
    ) {

        view.apply {
            setAdapter(adapter)
            setCyclic(builder.isCyclic)
            currentItem = i
            setItemsVisibleCount(builder.visibleCount)
            setDividerWidth(0) // force set 0
            // The zero width and transparent colour together keep the divider lines from being
            // drawn.
            setDividerColor(Color.TRANSPARENT) // set transparent line
            setTextSize(17f)
            setTypeface(Typeface.DEFAULT_BOLD)
            // Line spacing of 4.0 sets the vertical gap between wheel rows.
            setLineSpacingMultiplier(4.0f) //line space

            setOnItemSelectedListener(listener)
        }

    }


}
