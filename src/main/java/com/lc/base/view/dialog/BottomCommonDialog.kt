/*
 * Shows a dialog fragment anchored to the bottom of the screen, with title, text, images, checkbox
 * and buttons all described by a Builder that callers fill in fluently and open with show().
 * show() attaches the Builder to a new dialog instance. Once the base class binds the root view,
 * afterViewBind reads that Builder and runs the setup methods in a fixed order, each showing or
 * hiding one part of the layout. Work that depends on measured sizes (title alignment, close-icon
 * padding, content max height) is posted so it runs after layout. Every button click runs its
 * optional action and then cancels the dialog, which reaches the Builder's cancel listener.
 */
package com.lc.base.view.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.lc.base.BaseDialogFragment
import com.lc.base.R
import com.lc.base.helper.StatusBarHelper
import com.lc.base.view.dialog.entity.CheckboxBean
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo
import com.lc.btl.image.impl.util.LcImageConfigDsl
import com.lc.btl.image.impl.util.load
import com.lc.lib.ui.helper.UIHelper
import com.lc.stl.helper.ContextHelper
import com.lc.stl.util.DisplayUtil

/**
 * Keeps no state of its own beyond builder. The window is pinned to the bottom at full screen
 * width, dimmed to 0.3, and the dialog closes itself when the device turns to landscape.
 */
class BottomCommonDialog : BaseDialogFragment() {

    /**
     * Set only by Builder.show(). When the fragment is created any other way, for example when the
     * system recreates it through the no-arg constructor, this stays uninitialized and
     * afterViewBind leaves the layout as inflated.
     */
    lateinit var builder: Builder

    companion object {

        /**
         * Entry point for callers: returns a fresh Builder bound to the activity whose
         * supportFragmentManager will host the dialog.
         */
        fun builder(mActivity: FragmentActivity): Builder {
            return Builder(mActivity)
        }

        /**
         * Runs posted after layout, so the heights read here are real measured values. It first
         * sets the scroll area's top gap to 20dp only when a title is shown. If the root is taller
         * than maxHeight, it shrinks the content text by exactly the overflow.
         */
        private fun adjustContentMaxHeight(dialog: BottomCommonDialog, view: View, maxHeight: Int) {
            if (TextUtils.isEmpty(dialog.builder.title)){
                view.findViewById<ScrollView>(R.id.content).setPadding(0, 0, 0, 0)
            }else{
                view.findViewById<ScrollView>(R.id.content).setPadding(0, dialog.dipToPx(20), 0, 0)
            }
            if (view.height > maxHeight) {
                view.findViewById<TextView>(R.id.tv_content).apply {
                    // The overflow is the sum of the cl_dialog children's heights minus maxHeight.
                    // Example: content 1500px, children total 2000px, maxHeight 1776px gives an
                    // overflow of 224, so the text is capped at 1276px and the ScrollView scrolls
                    // the rest.
                    val contentMaxHeight = this.height.let { contentHeight ->
                        contentHeight - (dialog.sumChildHeights(
                            view.findViewById<ConstraintLayout>(R.id.cl_dialog)
                        ) - maxHeight)
                    }
                    this.setMaxHeight(contentMaxHeight)
                }
            }
        }

        /**
         * Shared by all custom buttons. The action is optional, and the dialog is cancelled
         * whether or not an action was given.
         */
        private fun onBtnClicked(btnInfo: CommonDialogBtnInfo, dialog: BottomCommonDialog, view: View) {
            btnInfo.action?.invoke(dialog)
            dialog.cancel()
        }

        /**
         * Called posted from setupCancelBtn. Top padding is 45dp when the close icon shows and
         * 25dp otherwise, which leaves room for the icon. Sides stay 20dp and the bottom stays
         * 35dp in both cases.
         */
        fun updateCancelBtn(dialog: BottomCommonDialog, view: View) {
            if (dialog.builder.hasCancelBtn) {
                view.findViewById<ConstraintLayout>(R.id.cl_dialog)
                    .setPadding(
                        dialog.dipToPx(20),
                        dialog.dipToPx(45),
                        dialog.dipToPx(20),
                        dialog.dipToPx(35)
                    )
                view.findViewById<ImageView>(R.id.iv_dismiss).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.iv_dismiss)
                    .setOnClickListener { onCancelClick(dialog, it) }
            } else {
                view.findViewById<ConstraintLayout>(R.id.cl_dialog)
                    .setPadding(
                        dialog.dipToPx(20),
                        dialog.dipToPx(25),
                        dialog.dipToPx(20),
                        dialog.dipToPx(35)
                    )
                view.findViewById<ImageView>(R.id.iv_dismiss).visibility = View.GONE
            }
        }

        private fun onCancelClick(dialog: BottomCommonDialog, it: View?) {
            dialog.cancel()
        }

        /**
         * Only flips the icon's selected state. The Builder's CheckboxBean is not written back
         * here, so callers read the current choice through isCheckboxSelected().
         */
        private fun onCheckboxClick(rootView: View?, view: View) {
            rootView?.findViewById<ImageView>(R.id.iv_checkbox)?.apply {
                this.isSelected = !this.isSelected
            }
        }

        /**
         * The horizontal and vertical click handlers do the same thing: run the Builder's positive
         * or negative action, then cancel the dialog.
         */
        private fun onHorizontalPositiveClick(dialog: BottomCommonDialog, view: View) {
            dialog.builder.positiveBtnAction?.invoke(dialog)
            dialog.cancel()
        }

        private fun onHorizontalNegativeClick(dialog: BottomCommonDialog, view: View) {
            dialog.builder.negativeBtnAction?.invoke(dialog)
            dialog.cancel()
        }

        private fun onVerticalPositiveClick(dialog: BottomCommonDialog, view: View) {
            dialog.builder.positiveBtnAction?.invoke(dialog)
            dialog.cancel()
        }

        private fun onVerticalNegativeClick(dialog: BottomCommonDialog, view: View) {
            dialog.builder.negativeBtnAction?.invoke(dialog)
            dialog.cancel()
        }

        /**
         * Must run after layout, because lineCount is only known once the text has been measured.
         * A missing title view counts as one line. A wrapped title is start-aligned and a single
         * line is centered.
         */
        private fun alignTitle(rootView: View) {
            val lineCount = rootView.findViewById<TextView>(R.id.title)?.lineCount ?: 1
            rootView.findViewById<TextView>(R.id.title)?.gravity = if (lineCount > 1) {
                Gravity.START
            } else {
                Gravity.CENTER
            }
        }

        /**
         * Every setter stores one value and returns the same Builder for chaining. Nothing is
         * validated until show(), and the dialog reads these fields directly, so changing them
         * after show() affects only setup steps that have not yet run.
         */
        class Builder(var mActivity: FragmentActivity) {

            var title: String? = null

            var content: CharSequence? = null

            var contentTVAction: ((TextView) -> Unit)? = null

            /**
             * Consulted only when content is empty. It is called with the dialog itself, so the
             * produced text can act on the dialog.
             */
            var contentSpan: ((dialog: BottomCommonDialog) -> CharSequence)? = null

            /**
             * Fraction of the usable screen height the dialog may take before the content text is
             * capped. See limitContentMaxHeight for the arithmetic.
             */
            var dialogRatio = 0.8f

            var subContent: CharSequence? = null

            var subContentTVAction: ((TextView) -> Unit)? = null

            var subContentSpan: ((dialog: BottomCommonDialog) -> CharSequence)? = null

            /**
             * A non-empty imgUrl wins over images; the list is then ignored entirely.
             */
            var imgUrl: String? = null

            var imgConfig: LcImageConfigDsl? = null

            var images: List<ImageInfo>? = null

            var checkboxBean: CheckboxBean? = null

            /**
             * Copied onto the fragment's isCancelable in afterViewBind, which controls whether
             * back and outside taps can close it.
             */
            var isCancelable: Boolean = true

            var isVerticalBtn: Boolean = true

            /**
             * When true, btns is used and the positive/negative fields and isVerticalBtn are
             * ignored.
             */
            var isCustomBtn: Boolean = false

            var btns: List<CommonDialogBtnInfo>? = null

            /**
             * Shows the top-right close icon, which cancels without running any button action.
             */
            var hasCancelBtn: Boolean = false

            /**
             * A null label hides that button. When both labels are null, the whole button row is
             * hidden.
             */
            var positiveBtnContent: String? = null

            var positiveBtnAction: ((dialog: BottomCommonDialog) -> Unit)? = null

            var negativeBtnContent: String? = null

            var negativeBtnAction: ((dialog: BottomCommonDialog) -> Unit)? = null

            /**
             * Receives every cancel, whether from a button, the close icon, or the system, through
             * the listener registered in show().
             */
            var onCancelListener: ((BottomCommonDialog) -> Unit)? = null

            fun setTitle(title: String): Builder {
                this.title = title
                return this
            }

            fun setContent(content: CharSequence): Builder {
                this.content = content
                return this
            }

            /**
             * 提供content TextView的一些操作
             */
            fun setContentTVAction(contentTVAction: (TextView) -> Unit): Builder {
                this.contentTVAction = contentTVAction
                return this
            }

            /**
             * 提供content的富文本内容的显示
             */
            fun setContentSpan(contentSpan: (dialog: BottomCommonDialog) -> CharSequence): Builder {
                this.contentSpan = contentSpan
                return this
            }

            fun setDialogRatio(dialogRatio: Float): Builder {
                this.dialogRatio = dialogRatio
                return this
            }

            fun setSubContent(subContent: CharSequence): Builder {
                this.subContent = subContent
                return this
            }

            /**
             * 提供subContent TextView的一些操作
             */
            fun setSubContentTVAction(subContentTVAction: (TextView) -> Unit): Builder {
                this.subContentTVAction = subContentTVAction
                return this
            }

            /**
             * 提供subContent的富文本内容的显示
             */
            fun setSubContentSpan(subContentSpan: (dialog: BottomCommonDialog) -> CharSequence): Builder {
                this.subContentSpan = subContentSpan
                return this
            }

            fun setImgUrl(imgUrl: String): Builder {
                this.imgUrl = imgUrl
                return this
            }

            fun setImgConfig(imgConfig: LcImageConfigDsl): Builder {
                this.imgConfig = imgConfig
                return this
            }

            fun setImages(images: List<ImageInfo>): Builder {
                this.images = images
                return this
            }

            fun setCheckboxBean(checkboxBean: CheckboxBean): Builder {
                this.checkboxBean = checkboxBean
                return this
            }

            fun setCancelable(isCancelable: Boolean): Builder {
                this.isCancelable = isCancelable
                return this
            }

            fun setVerticalBtn(isVerticalBtn: Boolean): Builder {
                this.isVerticalBtn = isVerticalBtn
                return this
            }

            fun setCustomBtn(isCustomBtn: Boolean): Builder {
                this.isCustomBtn = isCustomBtn
                return this
            }

            fun setBtns(btns: List<CommonDialogBtnInfo>): Builder {
                this.btns = btns
                return this
            }

            fun setCancelBtn(hasCancelBtn: Boolean): Builder {
                this.hasCancelBtn = hasCancelBtn
                return this
            }

            fun setPositiveBtn(
                btnContent: String,
                action: ((dialog: BottomCommonDialog) -> Unit)? = null
            ): Builder {
                this.positiveBtnContent = btnContent
                this.positiveBtnAction = action
                return this
            }

            fun setNegativeBtn(
                btnContent: String,
                action: ((dialog: BottomCommonDialog) -> Unit)? = null
            ): Builder {
                this.negativeBtnContent = btnContent
                this.negativeBtnAction = action
                return this
            }

            fun setOnCancelListener(onCancelListener: (BottomCommonDialog) -> Unit): Builder {
                this.onCancelListener = onCancelListener
                return this
            }

            /**
             * The DialogInterface argument is unused; the listener gets the typed dialog instead.
             */
            private fun notifyDialogCancel(
                builder: Builder,
                dialog: BottomCommonDialog,
                dialogInterface: DialogInterface
            ) {
                builder.onCancelListener?.invoke(dialog)
            }

            /**
             * Creates a new dialog for each call, so calling show() twice opens two dialogs that
             * share this Builder.
             */
            fun show(): BottomCommonDialog {
                val dialog = BottomCommonDialog()
                dialog.builder = this
                dialog.setOnCancelListener { di ->
                    notifyDialogCancel(this, dialog, di)
                }
                // A failure to commit the fragment, such as after the activity has saved its
                // state, is only printed. The returned dialog is then never shown.
                try {
                    dialog.show(mActivity.supportFragmentManager, tag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return dialog
            }

        }

        /**
         * Used as the fragment-manager tag for every instance, so several open dialogs share one
         * tag.
         */
        const val tag = "通用底部弹窗"
    }

    override fun getRootLayoutId(): Int {
        return R.layout.bottom_common_dialog_layout
    }

    /**
     * Order matters: content is laid out before the cancel button and buttons are set up. The
     * posted height adjustments then see the final set of visible children.
     */
    override fun afterViewBind(rootView: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(rootView, savedInstanceState)
        if (!::builder.isInitialized) {
            return
        }
        rootView?.apply {
            // isCancelable here is the DialogFragment property, not the Builder field of the same
            // name.
            isCancelable = builder.isCancelable
            setupImages(this)
            setupTitle(this)
            setupContent(this)
            setupSubContent(this)
            setupCancelBtn(this)
            setupCheckbox(this)
            setupButtons(this)
        }
    }

    /**
     * 设置checkbox view
     */
    fun setupCheckbox(view: View) {
        // Shows the row only when a bean was given. The initial selection comes from
        // bean.isChecked, and later taps toggle it through onCheckboxClick.
        builder.checkboxBean?.let { bean ->
            view.findViewById<LinearLayout>(R.id.checkbox_layout)?.visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_checkbox).apply {
                this.isSelected = bean.isChecked
            }
            view.findViewById<TextView>(R.id.tv_check_content)?.text = bean.checkContent
            view.findViewById<ImageView>(R.id.iv_checkbox)?.setOnClickListener {
                onCheckboxClick(view, it)
            }
        } ?: let {
            view.findViewById<LinearLayout>(R.id.checkbox_layout)?.visibility = View.GONE
        }
    }

    /**
     * Custom buttons take precedence. Otherwise isVerticalBtn picks between the stacked and
     * side-by-side layouts.
     */
    fun setupButtons(view: View) {
        if (builder.isCustomBtn) {
            setupCustomBtns(view)
        } else {
            if (builder.isVerticalBtn) {
                setupVerticalBtns(view)
            } else {
                setupHorizontalBtns()
            }
        }
    }

    /**
     * Builds one full-width, 45dp-high button per entry, in list order. Example: three entries get
     * bottom margins of 15dp, 15dp and 0, so the last button sits flush with the container's
     * bottom.
     */
    fun buildCustomBtns(list: List<CommonDialogBtnInfo>): List<TextView> {
        return arrayListOf<TextView>().apply {
            list.forEachIndexed { index, info ->
                add(TextView(ContextHelper.getAppContext()).apply {
                    this.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        UIHelper.dp2px(45f)
                    ).apply {
                        bottomMargin = if (index == list.size - 1) {
                            0
                        } else {
                            UIHelper.dp2px(15f)
                        }
                    }
                    text = info.title
                    setTextColor(info.textColor)
                    textSize = 16f
                    typeface = info.typeFace
                    gravity = Gravity.CENTER
                    setBackgroundResource(info.btnBg)
                    setOnClickListener {
                        onBtnClicked(info, dialog = this@BottomCommonDialog, it)
                    }
                })
            }
        }
    }

    /**
     * Hides both standard button rows. An empty or null list hides the custom row too, leaving the
     * dialog with no buttons.
     */
    fun setupCustomBtns(view: View) {
        view.findViewById<LinearLayout>(R.id.btn_layout)?.visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.horizontal_btn_layout)?.visibility = View.GONE
        if (builder.btns.isNullOrEmpty()) {
            view.findViewById<LinearLayout>(R.id.custom_btn_layout)?.visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.custom_btn_layout)?.visibility = View.VISIBLE
            // btns is non-null at this point because isNullOrEmpty returned false.
            buildCustomBtns(builder.btns!!).forEach {
                view.findViewById<LinearLayout>(R.id.custom_btn_layout)?.addView(it)
            }
        }
    }

    /**
     * 显示横向布局的按钮
     */
    fun setupHorizontalBtns() {
        // Uses requireView(), the fragment's root view, which is the same view the other setup
        // methods receive as a parameter.
        requireView().findViewById<LinearLayout>(R.id.btn_layout)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.horizontal_btn_layout)?.visibility =
            View.VISIBLE
        if (builder.positiveBtnContent == null) {
            requireView().findViewById<TextView>(R.id.horizontal_tv_pos_btn)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.horizontal_tv_pos_btn).apply {
                this?.visibility = View.VISIBLE
                this?.text = builder.positiveBtnContent
                this?.setOnClickListener { onHorizontalPositiveClick(this@BottomCommonDialog, it) }
            }
        }
        if (builder.negativeBtnContent == null) {
            requireView().findViewById<TextView>(R.id.horizontal_tv_nega_btn)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.horizontal_tv_nega_btn).apply {
                this?.visibility = View.VISIBLE
                this?.text = builder.negativeBtnContent
                this?.setOnClickListener { onHorizontalNegativeClick(this@BottomCommonDialog, it) }
            }
        }
        // The container follows its buttons: it is hidden when both buttons are gone.
        if (requireView().findViewById<TextView>(R.id.horizontal_tv_pos_btn)?.visibility == View.GONE
            && requireView().findViewById<TextView>(R.id.horizontal_tv_nega_btn)?.visibility == View.GONE
        ) {
            requireView().findViewById<LinearLayout>(R.id.horizontal_btn_layout)?.visibility =
                View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.horizontal_btn_layout)?.visibility =
                View.VISIBLE
        }
    }

    /**
     * 显示纵向布局的按钮
     */
    fun setupVerticalBtns(view: View) {
        // Same rules as the horizontal variant, applied to the stacked buttons and their
        // container.
        view.findViewById<LinearLayout>(R.id.btn_layout)?.visibility = View.VISIBLE
        view.findViewById<LinearLayout>(R.id.horizontal_btn_layout)?.visibility = View.GONE
        if (builder.positiveBtnContent == null) {
            view.findViewById<TextView>(R.id.tv_pos_btn)?.visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.tv_pos_btn).apply {
                this?.visibility = View.VISIBLE
                this?.text = builder.positiveBtnContent
                this?.setOnClickListener { onVerticalPositiveClick(this@BottomCommonDialog, it) }
            }
        }
        if (builder.negativeBtnContent == null) {
            view.findViewById<TextView>(R.id.tv_nega_btn)?.visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.tv_nega_btn).apply {
                this?.visibility = View.VISIBLE
                this?.text = builder.negativeBtnContent
                this?.setOnClickListener { onVerticalNegativeClick(this@BottomCommonDialog, it) }
            }
        }
        if (view.findViewById<TextView>(R.id.tv_pos_btn)?.visibility == View.GONE
            && view.findViewById<TextView>(R.id.tv_nega_btn)?.visibility == View.GONE
        ) {
            view.findViewById<LinearLayout>(R.id.btn_layout)?.visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.btn_layout)?.visibility = View.VISIBLE
        }
    }

    /**
     * 展示图片列表
     */
    fun setupImages(view: View) {
        // A single image from imgUrl, loaded with imgConfig when one is set and with default
        // loading otherwise.
        if (!TextUtils.isEmpty(builder.imgUrl)) {   // 图片地址不为空的时候，就展示这一张图
            view.findViewById<FrameLayout>(R.id.fl_images)?.visibility = View.VISIBLE
            view.findViewById<FrameLayout>(R.id.fl_images)?.addView(ImageView(ContextHelper.getAppContext()).apply {
                this.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                builder.imgConfig?.let {
                    load(builder.imgUrl, it)
                } ?: let {
                    load(builder.imgUrl)
                }
            })
        } else {    // 图片地址为空的时候，就展示列表
            // A non-null but empty list still makes the image area visible, with nothing added to
            // it. Only a null list hides the area.
            builder.images?.let { it ->
                view.findViewById<FrameLayout>(R.id.fl_images)?.visibility = View.VISIBLE
                it.forEach { info ->
                    view.findViewById<FrameLayout>(R.id.fl_images)?.addView(ImageView(ContextHelper.getAppContext()).apply {
                        this.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        info.loadConfig?.let {
                            load(info.url, it)
                        } ?: let {
                            load(info.url)
                        }
                    })
                }
            } ?: let {
                view.findViewById<FrameLayout>(R.id.fl_images)?.visibility = View.GONE
            }
        }
    }

    fun setupSubContent(view: View) {
        // Plain subContent wins over subContentSpan. In both paths the optional TextView action
        // runs after the text and link handling are set, so it can override them.
        if (!TextUtils.isEmpty(builder.subContent)) {
            view.findViewById<TextView>(R.id.sub_content)?.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.sub_content)?.text = builder.subContent
            // LinkMovementMethod makes clickable spans in the text respond to taps. The
            // transparent highlight color removes the tint drawn on a tapped link.
            view.findViewById<TextView>(R.id.sub_content)?.movementMethod =
                LinkMovementMethod.getInstance()
            view.findViewById<TextView>(R.id.sub_content)?.highlightColor = Color.TRANSPARENT
            builder.subContentTVAction?.invoke(view.findViewById<TextView>(R.id.sub_content))
        } else {
            builder.subContentSpan?.let {
                view.findViewById<TextView>(R.id.sub_content)?.text = it(this)
                view.findViewById<TextView>(R.id.sub_content)?.movementMethod =
                    LinkMovementMethod.getInstance()
                view.findViewById<TextView>(R.id.sub_content)?.highlightColor = Color.TRANSPARENT
                builder.subContentTVAction?.invoke(view.findViewById<TextView>(R.id.sub_content))
                view.findViewById<TextView>(R.id.sub_content)?.visibility = View.VISIBLE
            } ?: let {
                view.findViewById<TextView>(R.id.sub_content)?.visibility = View.GONE
            }
        }
    }

    fun setupContent(view: View) {
        // Same precedence as sub-content: plain content first, then contentSpan, else the scroll
        // area is hidden.
        if (!TextUtils.isEmpty(builder.content)) {
            view.findViewById<ScrollView>(R.id.content)?.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_content)?.let { contentTV ->
                contentTV.text = builder.content
                // The height limit and link handling are applied before contentTVAction, so the
                // action gets the last word on the TextView's settings.
                limitContentMaxHeight(view)
                builder.contentTVAction?.invoke(view.findViewById<TextView>(R.id.tv_content))
            }
        } else {
            builder.contentSpan?.let {
                view.findViewById<TextView>(R.id.tv_content)?.text = it(this)
                limitContentMaxHeight(view)
                builder.contentTVAction?.invoke(view.findViewById<TextView>(R.id.tv_content))
                view.findViewById<ScrollView>(R.id.content)?.visibility = View.VISIBLE
            } ?: let {
                view.findViewById<ScrollView>(R.id.content)?.visibility = View.GONE
            }
        }
    }

    /**
     * 设置弹窗的取消按钮
     */
    fun setupCancelBtn(view: View) {
        // Posted so the padding change happens after the first layout pass, together with the
        // other posted adjustments.
        view.findViewById<ConstraintLayout>(R.id.cl_dialog)?.post {
            updateCancelBtn(this@BottomCommonDialog, view)
        }
    }

    fun setupTitle(view: View) {
        // An empty or null title hides the view. adjustContentMaxHeight then drops the content's
        // top padding to 0.
        if (!TextUtils.isEmpty(builder.title)) {
            view.findViewById<TextView>(R.id.title)?.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.title)?.text = builder.title
            view.findViewById<TextView>(R.id.title)?.post {
                alignTitle(view)
            }
        } else {
            view.findViewById<TextView>(R.id.title)?.visibility = View.GONE
        }
    }

    /**
     * 弹窗高度限制
     */
    fun limitContentMaxHeight(view: View) {
        // Usable height is the screen height minus the navigation bar, status bar and the root's
        // bottom padding, scaled by dialogRatio. Example: (2400 − 100 − 80 − 0) × 0.8 = 1776px.
        val maxHeight = ((Resources.getSystem().displayMetrics.heightPixels.toDouble() - UIHelper.getNavigationBarHeight(
            requireActivity()
        ) - StatusBarHelper.getStatusBarHeight(
            requireActivity()
        ) - view.paddingBottom) * builder.dialogRatio
            ).toInt()
        view.findViewById<TextView>(R.id.tv_content)?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        // The content's own height is unknown until layout, so the comparison against maxHeight is
        // posted.
        view.findViewById<TextView>(R.id.tv_content)?.post {
            adjustContentMaxHeight(this@BottomCommonDialog, view, maxHeight)
        }
    }

    /**
     * Reflects taps since the dialog opened. requireView() throws if the view has not been created
     * or was already destroyed.
     */
    fun isCheckboxSelected(): Boolean {
        return requireView().findViewById<ImageView>(R.id.iv_checkbox).isSelected
    }

    /**
     * Uses the system display metrics, so 20dp at a density of 3.0 gives 60px.
     */
    fun dipToPx(dip: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dip.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    /**
     * The loop count comes from the given layout, but the children are read from the cl_dialog
     * container. Only heights are summed, so margins and padding are not included.
     */
    fun sumChildHeights(layout: ViewGroup): Int {
        var height = 0
        val childCount: Int = layout.childCount
        for (i in 0 until childCount) {
            val childView: View = requireView()
                .findViewById<ConstraintLayout>(R.id.cl_dialog).getChildAt(i)
            height += childView.height
        }
        return height
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window attributes are edited in place: the dialog slides with the bottom animation,
        // sits at the bottom edge, and spans the width reported by DisplayUtil.
        dialog?.window?.apply {
            attributes.apply {
                windowAnimations = R.style.PopupBottomDialogAnim
                gravity = Gravity.BOTTOM
                width = DisplayUtil.getWidth(activity)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a switch to landscape closes the dialog. dismissAllowingStateLoss avoids an
        // exception if state was already saved.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle must come before super.onCreate so the theme is in place before the dialog
        // window is created.
        setStyle(STYLE_NORMAL, R.style.lf_dialog_theme)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        if (dialog == null) {
            return
        }
        val window = dialog?.window
        val lp = window?.attributes
        // The attributes are reassigned to the window so the 0.3 dim behind the dialog takes
        // effect.
        lp?.dimAmount = .3f
        window?.attributes = lp
    }

}
