// View accessors of layout wheel_view_dialog_layout, in the form the Kotlin Android Extensions plugin
// generated them (the plugin no longer exists; WheelViewDialog imports these).
package kotlinx.android.synthetic.main.wheel_view_dialog_layout.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lc.base.R

val View.tv_title: TextView get() = findViewById(R.id.tv_title)
val View.btn_layout: LinearLayout get() = findViewById(R.id.btn_layout)
val View.ll_vertical_btns: LinearLayout get() = findViewById(R.id.ll_vertical_btns)
val View.tv_nega_btn: TextView get() = findViewById(R.id.tv_nega_btn)
val View.tv_pos_btn: TextView get() = findViewById(R.id.tv_pos_btn)
