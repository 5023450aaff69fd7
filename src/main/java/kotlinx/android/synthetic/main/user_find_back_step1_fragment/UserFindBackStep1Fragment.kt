// Stands in for the view properties that the kotlin-android-extensions compiler plugin (not used in this
// build) generates for layout user_find_back_step1_fragment, as FindBackStep1Fragment imports them.
package kotlinx.android.synthetic.main.user_find_back_step1_fragment

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talberel.usermodule.R
import com.talberel.usermodule.widget.ClearEditText

val Fragment.login_username: ClearEditText get() = requireView().findViewById(R.id.login_username)
val Fragment.next_button: TextView get() = requireView().findViewById(R.id.next_button)
val Fragment.title_name: TextView get() = requireView().findViewById(R.id.title_name)
val Fragment.parent: RelativeLayout get() = requireView().findViewById(R.id.parent)
val Fragment.title_back: ImageView get() = requireView().findViewById(R.id.title_back)
