/*
 * Shows a dialog anchored to the bottom of the screen, with a list of strings and one button
 * beneath it. All settings live in the nested Builder. show() creates the dialog, hands it the
 * builder and shows it through the activity's fragment manager. The adapter and the button then
 * read the builder's fields directly whenever they bind. Tapping a row or the button first runs
 * its callback and then calls cancel(). The builder must be set before afterViewBind runs, and
 * only show() sets it; a dialog recreated without it shows no list. onActivityCreated and onStart
 * then adjust the window's animation, placement, width and dim.
 */
package com.lc.base.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.base.BaseDialogFragment
import com.lc.base.R
import com.lc.stl.helper.ContextHelper
import com.lc.stl.util.DisplayUtil

class BottomListSelectorDialog : BaseDialogFragment() {
    companion object {
        const val tag = "新版底部列表选择器弹窗"

        /**
         * Holds the dialog's whole configuration. The dialog keeps this same object, and
         * setContentList stores the caller's list itself, so later changes to either show up the
         * next time rows are bound.
         */
        class Builder(var mActivity: FragmentActivity) {
            var mContentList = mutableListOf<String>()
            /**
             * Index of the highlighted row, or null for none; a value outside the list matches no
             * row.
             */
            var mPosition: Int? = null
            var mClickListener: ((position: Int) -> Unit)? = null
            var mBottomBtn = BottomBtn(ContextHelper.getString(R.string.ck_cancel))
            var mIsCancelable = true

            fun setContentList(contentList: MutableList<String>): Builder {
                mContentList = contentList
                return this
            }

            fun setPosition(position: Int): Builder {
                mPosition = position
                return this
            }

            fun setClickListener(clickListener: (position: Int) -> Unit): Builder {
                mClickListener = clickListener
                return this
            }

            fun setBottomBtn(bottomBtn: BottomBtn): Builder {
                mBottomBtn = bottomBtn
                return this
            }

            fun setCancelable(isCancelable:Boolean): Builder {
                mIsCancelable = isCancelable
                return this
            }

            /**
             * An exception from show() is printed and swallowed, and the dialog is returned even
             * though it may not be showing.
             */
            fun show(): BottomListSelectorDialog {
                val dialog = BottomListSelectorDialog()
                dialog.builder = this
                val transaction = mActivity.supportFragmentManager
                try {
                    dialog.show(transaction, tag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return dialog
            }
        }

        fun builder(mActivity: FragmentActivity): Builder {
            return Builder(mActivity)
        }
    }


    private lateinit var builder: Builder

    inner class ListSelectorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val ivCheck: ImageView = view.findViewById(R.id.iv_check)
        val lineView: View = view.findViewById(R.id.divide_line)
    }

    inner class ListSelectorAdapter : RecyclerView.Adapter<ListSelectorViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListSelectorViewHolder {
            return ListSelectorViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_selector_item_layout, parent, false)
            )
        }

        /**
         * Example: with three items and mPosition 1, row 1 gets selected text and a visible check
         * icon, rows 0 and 2 hide the icon, and only row 2, the last, hides its divider.
         */
        override fun onBindViewHolder(holder: ListSelectorViewHolder, position: Int) {
            holder.tvContent.text = builder.mContentList[position]
            holder.tvContent.isSelected =
                builder.mPosition != null && (position == builder.mPosition)
            holder.ivCheck.isSelected =
                builder.mPosition != null && (position == builder.mPosition)
            holder.ivCheck.visibility =
                if (builder.mPosition != null && (position == builder.mPosition)) View.VISIBLE else View.GONE
            // The listener receives the position this row was bound with, and it runs before
            // cancel().
            holder.tvContent.setOnClickListener {
                builder.mClickListener?.invoke(position)
                cancel()
            }
            holder.lineView.visibility =
                if (position == builder.mContentList.size - 1) View.GONE else View.VISIBLE
        }

        override fun getItemCount(): Int {
            return builder.mContentList.size
        }

    }


    override fun afterViewBind(rootView: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(rootView, savedInstanceState)
        if (!::builder.isInitialized) return
        if(rootView!=null) {
            // Cancelability comes from the builder, so setCancelable(false) on the builder stops
            // back presses and outside taps from closing the dialog.
            this.setCancelable(builder.mIsCancelable)
            val adapter = ListSelectorAdapter()
            rootView.findViewById<RecyclerView>(R.id.rv_list).layoutManager =
                LinearLayoutManager(ContextHelper.getAppContext())
            rootView.findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
            rootView.findViewById<TextView>(R.id.tv_btn).text = builder.mBottomBtn.text
            rootView.findViewById<TextView>(R.id.tv_btn).setOnClickListener {
                // The button's callback receives this dialog itself.
                builder.mBottomBtn.clickListener?.invoke(this)
                cancel()
            }
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.bottom_list_selector_dialog_layout
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window's attribute object is changed in place: bottom gravity, the
        // PopupBottomDialogShortAnim animation style, and a width taken from DisplayUtil.getWidth.
        val window = dialog?.window
        if(window!=null) {
            val params = window.attributes
            params.windowAnimations = R.style.PopupBottomDialogShortAnim;
            params.gravity = Gravity.BOTTOM
            params.width = DisplayUtil.getWidth(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle takes effect only if it is called before the dialog is created, so it is set at
        // the start of onCreate.
        setStyle(STYLE_NORMAL, R.style.lf_dialog_theme)
        super.onCreate(savedInstanceState)

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?:return
        if(dialog!=null){
            val window = dialog!!.window
            if(window!=null) {//背景遮罩变暗程度设为0.3
                // Assigning the attributes back makes the window apply the new dim amount.
                val layoutParams: WindowManager.LayoutParams = window.attributes
                layoutParams.dimAmount = 0.3f
                window.attributes = layoutParams
            }
        }
    }

}
