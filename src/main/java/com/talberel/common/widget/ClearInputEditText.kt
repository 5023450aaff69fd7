/*
 * An EditText that shows a delete icon at its end side (right in LTR, left in RTL) while it has
 * focus and holds text, and empties itself when that icon is tapped. The focus listener and
 * onTextChanged both feed setClearIconVisible, which swaps only the end-side compound drawable
 * slot. onTouchEvent hit-tests the release point against that icon. Setting isVisibleClearIcon to
 * false stops the icon from being shown, but hiding still works.
 */
package com.talberel.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.talberel.common.R
import com.talberel.common.utils.photoutil.UIUtils

@SuppressLint("AppCompatCustomView")
class ClearInputEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs),
    View.OnFocusChangeListener {

    var mClearDrawable: Drawable
    // 是否需要清除控件
    var isVisibleClearIcon = true

    init {
        mClearDrawable = resources.getDrawable(R.mipmap.common_icon_del)
        // setCompoundDrawables draws with each drawable's existing bounds, so without these bounds
        // the icon would not appear.
        mClearDrawable.setBounds(0, 0, mClearDrawable.intrinsicWidth, mClearDrawable.intrinsicHeight)
        //内部防劫持
        filterTouchesWhenObscured = true
        setClearIconVisible(false)
        onFocusChangeListener = this
    }

    private fun setClearIconVisible(visible: Boolean) {
        // Only requests to show are blocked by the flag, so a hide request always goes through.
        if (visible && !isVisibleClearIcon) {
            return
        }
        val rightDrawable = if (visible) mClearDrawable else null
        // RTL uses slot 0 (left) and LTR uses slot 2 (right); the other three slots are passed
        // back unchanged so other drawables survive.
        if (UIUtils.isRtl(context)) {
            setCompoundDrawables(
                rightDrawable,
                compoundDrawables[1],
                compoundDrawables[2],
                compoundDrawables[3]
            )
        } else {
            setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1],
                rightDrawable,
                compoundDrawables[3]
            )
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Losing focus always hides the icon; gaining focus shows it only when text is present.
        setClearIconVisible(hasFocus && !TextUtils.isEmpty(text))
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Without focus the icon stays as onFocusChange left it, so text set from code does not
        // show it.
        if (hasFocus()) {
            setClearIconVisible(!TextUtils.isEmpty(text))
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Clearing happens only on release; every other action goes straight to the default
        // handling.
        if (event.action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event)
        }
        val x = event.x.toInt()
        val y = event.y.toInt()
        val bounds = mClearDrawable.bounds
        val tempHeight = bounds.height()
        // The icon is taken to be vertically centred: for a height of 100 and an icon 40 high, top
        // is 30 and a hit needs y strictly between 30 and 70.
        val top = (height - tempHeight) / 2
        // totalPaddingEnd includes the end drawable and its padding, so this is the strip between
        // the text area and the end padding.
        val gravityEndClickArea = x > width - totalPaddingEnd && x < width - paddingEnd
        // This applies only while slot 0 holds the icon. For a paddingEnd of 16 and an icon 40
        // wide, x must lie strictly between 26 and 76.
        val isInnerWidth = compoundDrawables[0] === mClearDrawable && (x > paddingEnd + 10) && x < (mClearDrawable.intrinsicWidth + paddingEnd + 20)
        val isInnerHeight = (y > top) && (y < top + tempHeight)
        val isClearBtnClicked = (if (UIUtils.isRtl(context)) isInnerWidth else gravityEndClickArea) && isInnerHeight
        if (isClearBtnClicked) {
            setText("")
        }
        // The event still reaches the default handling after clearing, so normal release behaviour
        // continues.
        return super.onTouchEvent(event)
    }
}
