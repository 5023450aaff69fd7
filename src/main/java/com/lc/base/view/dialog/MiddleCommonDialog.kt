/*
 * Shows a centered dialog fragment whose optional images, title, scrollable content, input field,
 * checkbox and buttons are all taken from a Builder. Builder.show() creates the fragment, stores
 * itself in the fragment's builder field and commits it. afterViewBind then runs the setup steps
 * in a fixed order, showing or hiding each section. Buttons are laid out inline (one or two short
 * titles) or stacked vertically (a long title or more than two buttons). The built buttons are
 * kept in btnViews, so callers can later enable or disable them by index through setBtnEnable.
 */
package com.lc.base.view.dialog

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.lc.base.BaseDialogFragment
import com.lc.base.R
import com.lc.base.helper.StatusBarHelper
import com.lc.base.view.dialog.entity.CheckboxBean
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo
import com.lc.btl.image.impl.util.load
import com.lc.lib.ui.helper.UIHelper
import com.lc.lib.ui.widget.ClearEditText
import com.lc.lib.ui.widget.ClearPasswordEditText
import com.lc.stl.helper.ContextHelper
import com.lc.stl.util.DisplayUtil
import com.lc.stl.util.lang.Strings
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 居中通用弹窗
 */
class MiddleCommonDialog : BaseDialogFragment() {

    companion object {

        /**
         * Fragment tag used when Builder.show() adds the dialog to the FragmentManager.
         */
        const val tag = "新版中部通用弹窗"

        /**
         * Entry point for callers: chain the setters on the returned Builder, then call show().
         */
        fun builder(mActivity: FragmentActivity): Builder {
            return Builder(mActivity)
        }

        /**
         * Builder类
         */
        class Builder(var mActivity: FragmentActivity) {

            /**
             * An empty or null title hides the title view.
             */
            var mTitle: String? = null
            /**
             * When non-empty, this takes priority and mContentSpan is ignored.
             */
            var mContent: CharSequence? = null
            /**
             * Runs on the content TextView after its text and link handling are set, so it can
             * override them.
             */
            var mContentTVAction: ((TextView) -> Unit)? = null
            /**
             * Used only when mContent is empty; it receives the dialog so the returned text can
             * refer to it, for example from a click span.
             */
            var mContentSpan: ((MiddleCommonDialog) -> CharSequence)? = null

            //弹窗内容最大高度比例：屏幕高度减去导航栏高度、状态栏高度和dialog的paddingBottom后，乘以该比例
            var mDialogRatio: Float = 0.8f
            /**
             * Null hides the image area; each entry becomes one ImageView, added in list order.
             */
            var mImages: List<ImageInfo>? = null
            /**
             * Null hides the input area; isPrivate selects the password field instead of the plain
             * one.
             */
            var mEditInfo: EditInfo? = null
            /**
             * Null hides the checkbox row.
             */
            var mCheckboxBean: CheckboxBean? = null
            /**
             * Passed to setCancelable during afterViewBind.
             */
            var mIsCancelable = false
            /**
             * When true, a dismiss icon is shown and the dialog gets a larger top padding.
             */
            var mHasCancelBtn = false
            /**
             * When true, every button click cancels the dialog after running the button's action.
             */
            var mSupportAutoCancel = true
            /**
             * Null or empty hides both button containers; one or two buttons may sit side by side,
             * while three or more are always stacked.
             */
            var mBtns: List<CommonDialogBtnInfo>? = null
            /**
             * Called with the dialog when it is cancelled, including cancels caused by a button
             * click when mSupportAutoCancel is true.
             */
            var mOnCancelListener: ((BaseDialogFragment) -> Unit)? = null

            fun setTitle(title: String): Builder {
                this.mTitle = title
                return this
            }

            fun setContent(content: CharSequence): Builder {
                this.mContent = content
                return this
            }

            fun setContentTVAction(contentTVAction: (TextView) -> Unit): Builder {
                this.mContentTVAction = contentTVAction
                return this
            }

            fun setContentSpan(contentSpan: (MiddleCommonDialog) -> CharSequence): Builder {
                this.mContentSpan = contentSpan
                return this
            }

            fun setDialogRatio(dialogRatio: Float): Builder {
                this.mDialogRatio = dialogRatio
                return this
            }

            fun setImages(images: List<ImageInfo>): Builder {
                this.mImages = images
                return this
            }

            fun setEditInfo(editInfo: EditInfo): Builder {
                this.mEditInfo = editInfo
                return this
            }

            fun setCheckboxBean(checkboxBean: CheckboxBean): Builder {
                this.mCheckboxBean = checkboxBean
                return this
            }

            fun setCancelable(isCancelable: Boolean): Builder {
                this.mIsCancelable = isCancelable
                return this
            }

            fun setCancelBtn(hasCancelBtn: Boolean): Builder {
                this.mHasCancelBtn = hasCancelBtn
                return this
            }

            fun setSupportAutoCancel(supportAutoCancel: Boolean): Builder {
                this.mSupportAutoCancel = supportAutoCancel
                return this
            }

            fun setBtns(btns: List<CommonDialogBtnInfo>): Builder {
                this.mBtns = btns
                return this
            }

            fun setOnCancelListener(onCancelListener: (BaseDialogFragment) -> Unit): Builder {
                this.mOnCancelListener = onCancelListener
                return this
            }

            /**
             * Creates a new fragment, hands it this Builder and shows it on the activity's support
             * FragmentManager; the dialog is returned even if showing fails.
             */
            fun show(): MiddleCommonDialog {
                val dialog = MiddleCommonDialog()
                // Must be set before show(), because afterViewBind reads builder and skips all
                // setup when it is not initialized.
                dialog.builder = this

                // Wraps the listener so that the caller gets this dialog instance rather than a
                // generic reference.
                dialog.setOnCancelListener {
                    mOnCancelListener?.invoke(dialog)
                }
                val fm = mActivity.supportFragmentManager
                // An exception from show is printed and swallowed, so the caller still gets the
                // dialog object.
                try {
                    dialog.show(fm, MiddleCommonDialog.tag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return dialog
            }
        }
    }

    /**
     * Set to true by addReversedButtons, so that setBtnEnable can map caller indexes onto views
     * that were created in reverse order.
     */
    internal var buttonsReversed = false
    /**
     * Only Builder.show() assigns this; an instance made any other way (such as one the
     * FragmentManager restores) has it uninitialized.
     */
    internal lateinit var builder: Companion.Builder
    /**
     * Holds the button views of the current layout; buildButtonViews clears and refills it and
     * then returns this same list.
     */
    private val btnViews: MutableList<TextView> by lazy { ArrayList<TextView>() }

    /**
     * Indexes refer to the Builder's button list; out-of-range indexes are ignored. Example: with
     * two stacked reversed buttons, index 0 maps to btnViews[2 - 1 - 0] = btnViews[1], which is
     * the view built from buttons[0].
     */
    fun setBtnEnable(index: Int, isEnable: Boolean) {
        if (index in 0 until btnViews.size) {
            (if (buttonsReversed) btnViews[btnViews.size - 1 - index] else btnViews[index]).isEnabled =
                isEnable
        }
    }

    /**
     * Reads the selected state of the checkbox icon, which the click listener in bindView toggles;
     * the fragment's view must exist.
     */
    fun isCheckboxSelected(): Boolean {
        return view!!.findViewById<ImageView>(R.id.iv_check).isSelected
    }

    /**
     * Reads whichever input field setupEditText made visible, choosing it by the same isPrivate
     * test, so the two always agree.
     */
    fun getEditTextInfo(): String {
        return (
            if (null != builder.mEditInfo &&
                builder.mEditInfo!!.isPrivate
            ) {
                view!!.findViewById<ClearPasswordEditText>(R.id.cpet_edit)
            } else {
                view!!.findViewById<ClearEditText>(R.id.cet_edit)
            }
            ).text.toString()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.middle_common_dialog_layout
    }

    /**
     * Applies the Builder's settings to the inflated layout, one section at a time; each setup
     * step either fills its section or hides it.
     */
    override fun afterViewBind(rootView: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(rootView, savedInstanceState)

        // Leaves the layout unconfigured when no Builder was attached, instead of failing on the
        // lateinit field.
        if (!this::builder.isInitialized) {
            return
        }

        rootView?.run {
            //设置是否点击其他部分消失
            setCancelable(builder.mIsCancelable)

            //设置图片
            setupImages(this)

            //设置标题
            setupTitle(this)

            //设置内容区
            setupContent(this)

            //设置编辑框
            setupEditText(this)

            //设置复选框
            setupCheckbox(this)

            //设置按钮
            setupButtons(this)

            // Posted so that the cancel-button padding is applied after the first layout pass.
            findViewById<ConstraintLayout>(R.id.cl_dialog).post {
                applyCancelLayout(this)
            }
        }
    }

    /**
     * Attaches the checkbox click listener once, when the view is bound; its initial state is set
     * later by setupCheckbox.
     */
    override fun bindView(rootView: View?) {
        super.bindView(rootView)

        rootView?.run {
            findViewById<ImageView>(R.id.iv_check)?.setOnClickListener {
                // Toggles only when a Builder with a checkbox is present; the click is tracked
                // either way.
                if (this@MiddleCommonDialog::builder.isInitialized && null != builder.mCheckboxBean) {
                    it.isSelected = !it.isSelected
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * The style has to be set before the dialog is created, so setStyle runs before
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.lf_dialog_theme)
        super.onCreate(savedInstanceState)
    }

    /**
     * Uses the bean's isChecked as the initial state and its checkContent as the label; without a
     * bean the whole row is hidden.
     */
    private fun setupCheckbox(view: View) {
        builder.mCheckboxBean?.let {
            view.findViewById<ImageView>(R.id.iv_check).isSelected = it.isChecked
            view.findViewById<TextView>(R.id.tv_check).text = it.checkContent
            view.findViewById<FrameLayout>(R.id.fl_checkbox).visibility =
                View.VISIBLE
        }
            ?: run { view.findViewById<FrameLayout>(R.id.fl_checkbox).visibility = View.GONE }
    }

    /**
     * Picks the button layout: none, one or two buttons (horizontal, or vertical when a title is
     * long), or more than two (always vertical).
     */
    private fun setupButtons(view: View) {
        if (builder.mBtns.isNullOrEmpty()) {
            view.findViewById<LinearLayout>(R.id.ll_vertical_btns).visibility =
                View.GONE
            view.findViewById<ConstraintLayout>(R.id.cl_horizontal_btns).visibility =
                View.GONE
        } else {
            // Two or fewer buttons can be placed side by side, unless a title is too long.
            if (builder.mBtns!!.size <= 2) {
                // Computed once and passed to both buildButtonViews and placeButtons, so the views
                // built and the container that receives them always match.
                val hasLongTitle = hasLongButtonTitle(builder.mBtns!!)
                placeButtons(
                    view,
                    hasLongTitle,
                    buildButtonViews(builder.mBtns!!, hasLongTitle)
                )
            } else {
                setupStackedButtons(view)
            }
        }
    }

    /**
     * A non-empty title is shown and aligned after layout; an empty one hides the view.
     */
    private fun setupTitle(view: View) {
        if (!TextUtils.isEmpty(builder.mTitle)) {
            view.findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_title).text = builder.mTitle
            // lineCount is only valid after layout, hence the post. A title that wraps to two or
            // more lines is start-aligned; a single line is centered.
            view.findViewById<TextView>(R.id.tv_title).post {
                val lineCount = view.findViewById<TextView>(R.id.tv_title).lineCount
                view.findViewById<TextView>(R.id.tv_title).gravity =
                    if (lineCount > 1) {
                        Gravity.START
                    } else {
                        Gravity.CENTER
                    }
            }
        } else {
            view.findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        }
    }

    /**
     * Fills the scrollable content area from mContent or, if that is empty, from mContentSpan; if
     * neither is given, the area is hidden.
     */
    private fun setupContent(view: View) {
        if (!TextUtils.isEmpty(builder.mContent)) {
            view.findViewById<ScrollView>(R.id.sv_content).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_content).text = builder.mContent
            setupContentText(view)
            builder.mContentTVAction?.run {
                this(view.findViewById<TextView>(R.id.tv_content))
            }
        } else {
            // The span factory is called here, after the content view exists, with the dialog
            // itself as argument.
            if (null != builder.mContentSpan) {
                view.findViewById<TextView>(R.id.tv_content).text = builder.mContentSpan!!.invoke(this)
                setupContentText(view)
                builder.mContentTVAction?.run {
                    this(view.findViewById<TextView>(R.id.tv_content))
                }
                view.findViewById<ScrollView>(R.id.sv_content).visibility = View.VISIBLE
            } else {
                view.findViewById<ScrollView>(R.id.sv_content).visibility = View.GONE
            }
        }
    }

    /**
     * Creates one ImageView per entry using the application context and adds it to fl_images; the
     * area is visible even when the list is empty but non-null.
     */
    private fun setupImages(view: View) {
        builder.mImages?.run {
            view.findViewById<FrameLayout>(R.id.fl_images).visibility = View.VISIBLE
            forEach {
                val imageView = ImageView(ContextHelper.getAppContext())
                imageView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // Loads with the entry's loadConfig when it is present, otherwise with the default
                // load call.
                it.loadConfig?.run {
                    imageView.load(
                        it.url,
                        this
                    )
                }
                    ?: run { imageView.load(it.url) }

                view.findViewById<FrameLayout>(R.id.fl_images).addView(imageView)
            }
        }
            ?: run { view.findViewById<FrameLayout>(R.id.fl_images).visibility = View.GONE }
    }

    /**
     * Configures exactly one of the two input fields, depending on isPrivate; hint, filters,
     * default text and the matching action are each applied only when they are non-null.
     */
    private fun setupEditText(view: View) {
        builder.mEditInfo?.run {
            view.findViewById<FrameLayout>(R.id.fl_edit).visibility = View.VISIBLE

            // The private branch uses the password field and privateEditAction; the other branch
            // uses the plain field and editAction.
            if (isPrivate) {
                hint?.run {
                    view.findViewById<ClearPasswordEditText>(R.id.cpet_edit).hint = this
                    view.findViewById<ClearPasswordEditText>(R.id.cpet_edit).setHintTextColor(
                        Color.parseColor("#D9D9D9")
                    )
                }

                filters?.run {
                    view.findViewById<ClearPasswordEditText>(R.id.cpet_edit).filters =
                        this
                }

                defaultContent?.run {
                    view.findViewById<ClearPasswordEditText>(R.id.cpet_edit).setText(this)
                }

                privateEditAction?.run {
                    this(
                        this@MiddleCommonDialog,
                        view.findViewById<ClearPasswordEditText>(R.id.cpet_edit)
                    )
                }

                // Only the chosen field stays visible, so getEditTextInfo reads the field the user
                // actually typed into.
                view.findViewById<ClearEditText>(R.id.cet_edit).visibility = View.GONE
                view.findViewById<ClearPasswordEditText>(R.id.cpet_edit).visibility =
                    View.VISIBLE
            } else {
                hint?.run {
                    view.findViewById<ClearEditText>(R.id.cet_edit).hint = this
                    view.findViewById<ClearEditText>(R.id.cet_edit)
                        .setHintTextColor(Color.parseColor("#D9D9D9"))
                }

                filters?.run {
                    view.findViewById<ClearEditText>(R.id.cet_edit).filters = this
                }

                defaultContent?.run {
                    view.findViewById<ClearEditText>(R.id.cet_edit).setText(this)
                }

                editAction?.run {
                    this(
                        this@MiddleCommonDialog,
                        view.findViewById<ClearEditText>(R.id.cet_edit)
                    )
                }

                view.findViewById<ClearEditText>(R.id.cet_edit).visibility = View.VISIBLE
                view.findViewById<ClearPasswordEditText>(R.id.cpet_edit).visibility =
                    View.GONE
            }
        } ?: run { view.findViewById<FrameLayout>(R.id.fl_edit).visibility = View.GONE }
    }

    /**
     * A long title sends the views to the vertical list; otherwise they go into the horizontal
     * slots.
     */
    private fun placeButtons(view: View, hasLongTitle: Boolean, btnViews: List<TextView>) {
        if (hasLongTitle) {
            placeVerticalButtons(view, btnViews)
        } else {
            placeHorizontalButtons(view, btnViews)
        }
    }

    /**
     * True as soon as any title's length, as measured by Strings.calculateLength, is over 13;
     * titles at 13 or under keep the horizontal layout.
     */
    private fun hasLongButtonTitle(btns: List<CommonDialogBtnInfo>): Boolean {
        return (btns.firstOrNull {
            return@firstOrNull Strings.calculateLength(it.title) > 13
        }) != null
    }

    /**
     * Sets up the content text for links and caps its height so that the dialog fits the screen.
     * Example: screen 2000 px, navigation bar 100, status bar 80, root padding-bottom 20 and ratio
     * 0.8 give (2000 - 100 - 80 - 20) * 0.8 = 1440 px as the allowed height.
     */
    private fun setupContentText(view: View) {
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels.toDouble()
        val navigationBarHeight = UIHelper.getNavigationBarHeight(activity!!)
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(activity!!)
        val contentMaxHeight =
            ((screenHeight - navigationBarHeight - statusBarHeight - view.paddingBottom) * builder.mDialogRatio).toInt()

        // Makes click spans in the content work; the transparent highlight hides the tap color.
        view.findViewById<TextView>(R.id.tv_content).movementMethod =
            LinkMovementMethod.getInstance()
        view.findViewById<TextView>(R.id.tv_content).highlightColor = Color.TRANSPARENT

        // Line count and heights are read after layout, so the adjustments are posted.
        view.findViewById<TextView>(R.id.tv_content).post {
            // Multi-line text is start-aligned with its bottom padding replaced by 20dp; a single
            // line is centered and gains 12dp of padding above and below.
            if (view.findViewById<TextView>(R.id.tv_content).lineCount > 1) {
                view.findViewById<TextView>(R.id.tv_content).gravity = Gravity.START

                view.findViewById<TextView>(R.id.tv_content).setPadding(
                    view.findViewById<TextView>(R.id.tv_content).paddingLeft,
                    view.findViewById<TextView>(R.id.tv_content).paddingTop,
                    view.findViewById<TextView>(R.id.tv_content).paddingRight,
                    UIHelper.dp2px(20f)
                )
            } else {
                view.findViewById<TextView>(R.id.tv_content).gravity = Gravity.CENTER

                view.findViewById<TextView>(R.id.tv_content).setPadding(
                    view.findViewById<TextView>(R.id.tv_content).paddingLeft,
                    view.findViewById<TextView>(R.id.tv_content).paddingTop + UIHelper.dp2px(
                        12f
                    ),
                    view.findViewById<TextView>(R.id.tv_content).paddingRight,
                    view.findViewById<TextView>(R.id.tv_content).paddingBottom + UIHelper.dp2px(
                        12f
                    )
                )
            }

            // When the root is taller than the limit, the content is shrunk by the overflow.
            // Example: limit 1440, children of cl_dialog totaling 1600 and content 1000 tall give
            // maxHeight = 1000 - (1600 - 1440) = 840.
            if (view.height > contentMaxHeight) {
                view.findViewById<TextView>(R.id.tv_content).maxHeight =
                    view.findViewById<TextView>(R.id.tv_content).height - (getChildrenHeight(
                        view.findViewById<ConstraintLayout>(R.id.cl_dialog)
                    ) - contentMaxHeight)
            }
        }
    }

    /**
     * With a cancel button the top padding is 45dp and the dismiss icon is shown; without one,
     * 25dp and the icon hidden. The side and bottom padding is the same in both cases.
     */
    private fun applyCancelLayout(view: View) {
        if (builder.mHasCancelBtn) {
            view.findViewById<ConstraintLayout>(R.id.cl_dialog).setPadding(
                UIHelper.dp2px(20f),
                UIHelper.dp2px(45f),
                UIHelper.dp2px(20f),
                UIHelper.dp2px(25f)
            )

            view.findViewById<ImageView>(R.id.iv_dismiss).visibility = View.VISIBLE
            // The dismiss icon cancels the dialog, which also triggers the Builder's cancel
            // listener.
            view.findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener {
                cancel()
            }
        } else {
            view.findViewById<ConstraintLayout>(R.id.cl_dialog).setPadding(
                UIHelper.dp2px(20f),
                UIHelper.dp2px(25f),
                UIHelper.dp2px(20f),
                UIHelper.dp2px(25f)
            )

            view.findViewById<ImageView>(R.id.iv_dismiss).visibility = View.GONE
        }
    }

    // 累加弹窗主体中各子控件的高度
    private fun getChildrenHeight(layout: ViewGroup): Int {
        var height = 0

        // Sums the current heights of cl_dialog's children; the result is meaningful only after
        // layout.
        for (i in 0 until layout.childCount) {
            height += view!!.findViewById<ConstraintLayout>(R.id.cl_dialog).getChildAt(i).height
        }

        return height
    }

    /**
     * Used for more than two buttons; they are always built and placed vertically.
     */
    private fun setupStackedButtons(rootView: View) {
        val btnViews = buildButtonViews(builder.mBtns!!, true)
        placeVerticalButtons(rootView, btnViews)
    }

    /**
     * Clears the shared btnViews first, so a rebuild never keeps views from an earlier build.
     */
    private fun buildButtonViews(
        buttons: List<CommonDialogBtnInfo>,
        isStacked: Boolean
    ): List<TextView> {
        btnViews.clear()
        if (isStacked) addButtons(buttons) else addInlineButtons(buttons)
        return btnViews
    }

    /**
     * One or two buttons are added in reverse order, and longer lists in their given order.
     */
    private fun addButtons(buttons: List<CommonDialogBtnInfo>) {
        if (builder.mBtns!!.size <= 2) {
            addReversedButtons(buttons)
        } else {
            addListButtons(buttons)
        }
    }

    /**
     * Each view fills its slot and takes its title, color, typeface, background and enabled state
     * from the matching button info.
     */
    private fun addInlineButtons(buttons: List<CommonDialogBtnInfo>) {
        buttons.indices.forEach {
            val btnView = TextView(ContextHelper.getAppContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                text = buttons[it].title
                setTextColor(buttons[it].textColor)
                textSize = 16f
                typeface = buttons[it].typeFace
                gravity = Gravity.CENTER
                setBackgroundResource(buttons[it].btnBg)
                isEnabled = buttons[it].isEnable
                setOnClickListener { v ->
                    onInlineButtonClick(buttons[it], v)
                }
            }
            btnViews.add(btnView)
        }
    }

    /**
     * Runs the button's action before the optional cancel, so the action can still read the
     * dialog's views and checkbox state.
     */
    private fun onInlineButtonClick(btn: CommonDialogBtnInfo, v: View) {
        btn.action?.invoke(this)
        if (builder.mSupportAutoCancel) cancel()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Hides the vertical list and fills either the single slot or the two side-by-side slots; any
     * exception here is printed and the dialog stays open.
     */
    private fun placeHorizontalButtons(rootView: View, btnViews: List<TextView>) {
        rootView.findViewById<LinearLayout>(R.id.ll_vertical_btns).visibility = View.GONE
        try {
            // Only sizes 1 and 2 are handled; setupButtons routes larger lists elsewhere.
            when (builder.mBtns!!.size) {
                1 -> {
                    rootView.findViewById<ConstraintLayout>(R.id.cl_horizontal_btns).visibility =
                        View.GONE
                    rootView.findViewById<FrameLayout>(R.id.fl_single_btn).visibility =
                        View.VISIBLE
                    rootView.findViewById<FrameLayout>(R.id.fl_single_btn).addView(btnViews[0])
                }

                2 -> {
                    rootView.findViewById<ConstraintLayout>(R.id.cl_horizontal_btns).visibility =
                        View.VISIBLE
                    rootView.findViewById<FrameLayout>(R.id.fl_single_btn).visibility = View.GONE
                    rootView.findViewById<FrameLayout>(R.id.fl_btn1).visibility = View.VISIBLE
                    rootView.findViewById<FrameLayout>(R.id.fl_btn2).visibility = View.VISIBLE
                    rootView.findViewById<FrameLayout>(R.id.fl_btn1).addView(btnViews[0])
                    rootView.findViewById<FrameLayout>(R.id.fl_btn2).addView(btnViews[1])
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Appends the views in list order, so a reversed list appears bottom-up relative to the
     * Builder's order.
     */
    private fun placeVerticalButtons(rootView: View, btnViews: List<TextView>) {
        rootView.findViewById<LinearLayout>(R.id.ll_vertical_btns).visibility = View.VISIBLE
        rootView.findViewById<ConstraintLayout>(R.id.cl_horizontal_btns).visibility =
            View.GONE
        btnViews.forEach {
            rootView.findViewById<LinearLayout>(R.id.ll_vertical_btns).addView(it)
        }
    }

    /**
     * Adds views from the last button to the first, so with two buttons the second is shown on
     * top.
     */
    private fun addReversedButtons(buttons: List<CommonDialogBtnInfo>) {
        buttonsReversed = true
        buttons.indices.reversed().forEach {
            val btnView = TextView(ContextHelper.getAppContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    UIHelper.dp2px(45f)
                ).apply {
                    // buttons[0] is added last and so sits at the bottom; it alone gets no bottom
                    // margin, while the others get 15dp of space below.
                    bottomMargin = if (it == 0) {
                        0
                    } else {
                        UIHelper.dp2px(15f)
                    }
                    leftMargin = UIHelper.dp2px(5f)
                    rightMargin = UIHelper.dp2px(5f)
                }
                text = buttons[it].title
                setTextColor(buttons[it].textColor)
                textSize = 16f
                typeface = buttons[it].typeFace
                gravity = Gravity.CENTER
                setBackgroundResource(buttons[it].btnBg)
                isEnabled = buttons[it].isEnable
                setOnClickListener { v ->
                    onReversedButtonClick(buttons[it], v)
                }
            }
            btnViews.add(btnView)
        }
    }

    /**
     * Same order as the other click handlers: action, optional cancel, then tracking.
     */
    private fun onReversedButtonClick(btn: CommonDialogBtnInfo, v: View) {
        btn.action?.invoke(this)
        if (builder.mSupportAutoCancel) cancel()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Adds buttons top to bottom in the Builder's order, each 45dp tall with 5dp side margins.
     */
    private fun addListButtons(buttons: List<CommonDialogBtnInfo>) {
        buttons.indices.forEach {
            val btnView = TextView(ContextHelper.getAppContext()).apply {
                layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIHelper.dp2px(45f)
                    ).apply {
                        // Only the last button has no bottom margin, so the list ends flush with
                        // its container.
                        bottomMargin = if (it == buttons.size - 1) {
                            0
                        } else {
                            UIHelper.dp2px(15f)
                        }
                        leftMargin = UIHelper.dp2px(5f)
                        rightMargin = UIHelper.dp2px(5f)
                    }
                text = buttons[it].title
                setTextColor(buttons[it].textColor)
                textSize = 16f
                typeface = buttons[it].typeFace
                gravity = Gravity.CENTER
                setBackgroundResource(buttons[it].btnBg)
                isEnabled = buttons[it].isEnable
                setOnClickListener { v ->
                    onListButtonClick(buttons[it], v)
                }
            }
            btnViews.add(btnView)
        }
    }

    /**
     * The action runs before the dialog is cancelled, when auto cancel is on.
     */
    private fun onListButtonClick(btn: CommonDialogBtnInfo, v: View) {
        btn.action?.invoke(this)
        if (builder.mSupportAutoCancel) cancel()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets the dim behind the dialog to 0.3 once the dialog window exists; it returns early when
     * there is no dialog.
     */
    override fun onStart() {
        super.onStart()
        if (dialog == null) return
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.dimAmount = 0.3f
            window.attributes = params
        }
    }

    /**
     * Prepares the window attributes with the center animation, centered gravity and the width
     * from DisplayUtil.getWidth.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.windowAnimations = R.style.PopupCenterDialogAnim
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = DisplayUtil.getWidth(activity)
        }
    }

    /**
     * Commits with commitAllowingStateLoss, so showing after the activity has saved its state does
     * not throw; the transaction is not executed immediately.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }
}
