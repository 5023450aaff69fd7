// Stands in for the view properties that the kotlin-android-extensions compiler plugin (not used in this
// build) generates for layout user_find_back_step2_fragment, as FindBackStep2Fragment imports them.
package kotlinx.android.synthetic.main.user_find_back_step2_fragment

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talberel.usermodule.R
import com.talberel.usermodule.widget.PhoneVerificationCodeNew
import com.talberel.usermodule.widget.ValidTextViewNew

val Fragment.phone_login: TextView get() = requireView().findViewById(R.id.phone_login)
val Fragment.code_error_tip: TextView get() = requireView().findViewById(R.id.code_error_tip)
val Fragment.tv_valid_code: ValidTextViewNew get() = requireView().findViewById(R.id.tv_valid_code)
val Fragment.phone_login_tip: TextView get() = requireView().findViewById(R.id.phone_login_tip)
val Fragment.title_name: TextView get() = requireView().findViewById(R.id.title_name)
val Fragment.phone_code: PhoneVerificationCodeNew get() = requireView().findViewById(R.id.phone_code)
val Fragment.parent: RelativeLayout get() = requireView().findViewById(R.id.parent)
val Fragment.title_back: ImageView get() = requireView().findViewById(R.id.title_back)
