/*
 * Hosts a phone-login flow of four step fragments that share one container, fl_container. The
 * steps are swapped by hiding and showing rather than by replacing. A step is entered through
 * startFragment, which maps the fragment's type to a position from 0 to 3 and records its bundle
 * and fromTag. showStep then creates or reuses the stored instance for that position. fromTag
 * remembers which page opened the current step and decides where back goes. The position and
 * fromTag are written to the saved-state bundle, and onCreate finds the fragments again by their
 * tags.
 */
package com.talberel.usermodule.activity

import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.usermodule.R
import com.talberel.usermodule.base.BaseVmActivity
import com.talberel.usermodule.base.BaseVmFragment
import com.talberel.usermodule.entity.InstallerRegisterResponse
import com.talberel.usermodule.fragment.UserPhoneLoginStep1Fragment
import com.talberel.usermodule.fragment.UserPhoneLoginStep2Fragment
import com.talberel.usermodule.fragment.UserPhoneLoginStep3Fragment
import com.talberel.usermodule.fragment.UserPhoneLoginStep4Fragment

@Route(path = "/userModule/PhoneLoginActivity")
class UserPhoneLoginActivity : BaseVmActivity(R.layout.phone_login_activity_layout) {

    /**
     * Position of the step now shown, from 0 to 3. It is written only by showStep and saved under
     * "TAG".
     */
    private var currentStep = 0 // 当前Fragment的标识符


    /**
     * One slot per step, null until showStep adds that step. onBackPressed clears a slot after
     * removing its fragment, so the next visit builds a new instance.
     */
    private var step1Fragment: Fragment? = null
    private var step2Fragment: Fragment? = null
    private var step3Fragment: Fragment? = null
    private var step4Fragment: Fragment? = null
    /**
     * Bundle from the latest startFragment call. showStep sets it as the arguments of whichever
     * step it shows.
     */
    private var fragmentArgs: Bundle? = null
    /**
     * Page that opened the current step, copied from the bundle's "fromTag"; it is empty when the
     * key is absent.
     */
    var fromTag = ""


    override fun initView(rootView: View) {
        super.initView(rootView)
        // A recreated screen already holds its steps; onCreate shows the saved one.
        if (supportFragmentManager.fragments.isNotEmpty()) return
        // With no login_step extra, the flow opens at step 1 with no bundle.
        val loginStep = intent.getStringExtra("login_step")
        if(loginStep==null){
            startFragment(UserPhoneLoginStep1Fragment(),R.id.fl_container)
            return
        }
        // A known login_step jumps straight into a later step and marks the activity itself as the
        // source. Back from that step then finishes the activity instead of going to an earlier
        // step. Any other value opens step 1.
        when (loginStep) {
            "set_auth_step" -> {
                val args = Bundle()
                args.putString("fromTag", "UserPhoneLoginActivity")
                startFragment(UserPhoneLoginStep4Fragment(), R.id.fl_container, args)
            }

            "set_password_step" -> {
                val account = intent.getStringExtra("account") ?: ""
                val verificationCode = intent.getStringExtra("verificationCode") ?: ""
                // This cast expects the extra to be present and of this type; an absent or
                // different extra throws here.
                val resp =
                    intent.getSerializableExtra("installerRegisterResponse") as InstallerRegisterResponse
                val args = Bundle()
                args.putString("account", account)
                args.putString("verificationCode", verificationCode)
                args.putSerializable("installerRegisterResponse", resp)
                args.putString("fromTag", "UserPhoneLoginActivity")
                startFragment(UserPhoneLoginStep3Fragment(), R.id.fl_container, args)
            }

            else -> {
                val args = Bundle()
                args.putString("fromTag", "UserPhoneLoginActivity")
                startFragment(UserPhoneLoginStep1Fragment(),R.id.fl_container, args)
            }
        }
    }


    /**
     * On recreation the step fields start null, so each step is found again by the tag showStep
     * gave it. The saved position and fromTag are restored before showStep shows that position.
     * Example: a saved "TAG" of 2, with fragment3 found, shows fragment3 and hides the others.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var position = 0
        if (savedInstanceState != null) {
            step1Fragment =
                supportFragmentManager.findFragmentByTag("fragment1")
            step2Fragment =
                supportFragmentManager.findFragmentByTag("fragment2")
            step3Fragment =
                supportFragmentManager.findFragmentByTag("fragment3")
            step4Fragment =
                supportFragmentManager.findFragmentByTag("fragment4")
            position = savedInstanceState.getInt("TAG")
            fromTag = savedInstanceState.getString("fromTag", "")
            showStep(position)
        }
    }

    /**
     * Stores the two values onCreate reads back: the current position under "TAG", and fromTag.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("TAG", currentStep)
        outState.putString("fromTag", fromTag)
    }

    /**
     * super is not called, so nothing is written through this overload.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // 不保存持久化状态
    }

    /**
     * Builds one transaction: every existing step is hidden first, then the target is added under
     * its tag on first use, or shown if already held. The tags fragment1 to fragment4 must match
     * the lookups in onCreate. When fragmentArgs is non-null, it becomes the target's arguments in
     * both cases. A position outside 0 to 3 matches no branch, so the transaction only hides and
     * currentStep keeps its old value. Example: showStep(2) when only step 1 exists hides step 1
     * and adds a new step 3 tagged fragment3.
     */
    private fun showStep(position: Int) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        hideAllFragments(transaction)
        when (position) {
            0 -> {
                currentStep = 0
                if (step1Fragment == null) {
                    step1Fragment = UserPhoneLoginStep1Fragment()
                    transaction.add(R.id.fl_container, step1Fragment!!, "fragment1")
                    fragmentArgs?.let { step1Fragment!!.arguments = it }
                } else {
                    transaction.show(step1Fragment!!)
                    fragmentArgs?.let { step1Fragment!!.arguments = it }
                }
            }

            1 -> {
                currentStep = 1
                if (step2Fragment == null) {
                    step2Fragment = UserPhoneLoginStep2Fragment()
                    transaction.add(R.id.fl_container, step2Fragment!!, "fragment2")
                    fragmentArgs?.let { step2Fragment!!.arguments = it }
                } else {
                    transaction.show(step2Fragment!!)
                    fragmentArgs?.let { step2Fragment!!.arguments = it }
                }

            }

            2 -> {
                currentStep = 2
                if (step3Fragment == null) {
                    step3Fragment = UserPhoneLoginStep3Fragment()
                    transaction.add(R.id.fl_container, step3Fragment!!, "fragment3")
                    fragmentArgs?.let { step3Fragment!!.arguments = it }
                } else {
                    transaction.show(step3Fragment!!)
                    fragmentArgs?.let { step3Fragment!!.arguments = it }
                }
            }

            3 -> {
                currentStep = 3
                if (step4Fragment == null) {
                    step4Fragment = UserPhoneLoginStep4Fragment()
                    transaction.add(R.id.fl_container, step4Fragment!!, "fragment4")
                    fragmentArgs?.let { step4Fragment!!.arguments = it }
                } else {
                    transaction.show(step4Fragment!!)
                    fragmentArgs?.let { step4Fragment!!.arguments = it }
                }

            }
        }
        transaction.commit()
    }

    /**
     * Only steps that exist are hidden; null slots are skipped.
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        if (step1Fragment != null) transaction.hide(step1Fragment!!)
        if (step2Fragment != null) transaction.hide(step2Fragment!!)
        if (step3Fragment != null) transaction.hide(step3Fragment!!)
        if (step4Fragment != null) transaction.hide(step4Fragment!!)
    }




    /**
     * The fragment found in fl_container decides the move, and super is not called. If that
     * fragment is none of the four steps, the press does nothing. Step 1 finishes the activity;
     * step 2 goes back to step 1 and is then removed.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_container) as? BaseVmFragment
        when (currentFragment) {
            is UserPhoneLoginStep1Fragment -> finish()
            is UserPhoneLoginStep2Fragment -> {
                showStep(0)
                step2Fragment?.let {
                    supportFragmentManager.beginTransaction().remove(it).commit()
                    step2Fragment = null
                }
            }

            is UserPhoneLoginStep3Fragment -> {
                // 根据来源页面决定返回到哪一步
                if (fromTag == "UserPhoneLoginStep2Fragment" || fromTag == "UserPhoneLoginStep3Fragment") {
                    showStep(1)
                }else if (fromTag == "UserPhoneLoginActivity") {
                    finish()
                }
                // Whatever fromTag held, step 3 is removed and its slot cleared, so returning to
                // it later builds a new instance with the current arguments.
                step3Fragment?.let {
                    supportFragmentManager.beginTransaction().remove(it).commit()
                    step3Fragment = null
                }
            }

            is UserPhoneLoginStep4Fragment -> {
                // 根据来源页面决定返回到哪一步
                if (fromTag == "UserPhoneLoginStep2Fragment") {
                    showStep(1)
                }
                else if (fromTag == "UserPhoneLoginStep3Fragment") {
                    showStep(2)
                }else if (fromTag == "UserPhoneLoginActivity") {
                    finish()
                }
                // Back from step 4 goes to step 2 or step 3, depending on which one opened it, or
                // finishes the activity when the activity was the entry point. Step 4 is then
                // removed and its slot cleared in the same way.
                step4Fragment?.let {
                    supportFragmentManager.beginTransaction().remove(it).commit()
                    step4Fragment = null
                }

            }
        }
    }

    /**
     * The passed instance is used only for its type: showStep shows its own stored or new instance
     * for the matching position. fragmentArgs and fromTag are updated before the type check, so an
     * unrecognised fragment type still changes them but shows nothing. Example: a step 3 fragment
     * with fromTag "UserPhoneLoginStep2Fragment" gives position 2, and a later back press from
     * step 3 shows position 1, which is step 2.
     */
    override fun startFragment(fragment: Fragment, targetViewId: Int, bundle: Bundle?, method: String) {
        fragmentArgs = bundle
        fromTag = bundle?.getString("fromTag","").toString()
        val position = when(fragment){
            is UserPhoneLoginStep1Fragment -> 0
            is UserPhoneLoginStep2Fragment -> 1
            is UserPhoneLoginStep3Fragment -> 2
            is UserPhoneLoginStep4Fragment -> 3
            else -> return
        }
        showStep(position)
    }
}
