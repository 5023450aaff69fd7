/*
 * First screen of account deletion. Its button replaces this fragment in delete_account_container
 * with a new DeleteAccountSecondFragment, using the default animations. The transaction is added
 * to the back stack, so Back returns here.
 */
package com.talberel.minemodule.fragment

import com.talberel.base.base.BaseFragment
import com.talberel.common.extensions.setDefaultAnim
import com.talberel.common.widget.CommonBtnView
import com.talberel.minemodule.R
import com.talberel.minemodule.databinding.ActivityDeleteAccountBinding

class DeleteAccountFragment : BaseFragment<ActivityDeleteAccountBinding>() {
    override fun getLayoutId() = R.layout.activity_delete_account

    override fun initView() {
        binding.deleteAccount.run {
            setOnCallBackClickListener(object : CommonBtnView.OnCallBackClickListener {
                override fun onCallBackClick(id: Int) {
                    // parentFragmentManager does the swap inside the container that holds this
                    // fragment, and each tap creates a fresh second fragment.
                    parentFragmentManager.beginTransaction()
                        .setDefaultAnim()
                        .replace(R.id.delete_account_container, DeleteAccountSecondFragment())
                        .addToBackStack(null)
                        .commit()
                }
            })
            setTextDesc(resources.getString(R.string.delete_my_account))
        }
    }

    override fun lazyLoad() {}
}
