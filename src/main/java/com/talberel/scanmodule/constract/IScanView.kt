/*
 * Implements IBaseView with empty loading hooks, so both calls do nothing.
 */
package com.talberel.scanmodule.constract

import com.talberel.base.base.IBaseView

class IScanView : IBaseView{
    override fun showLoading(msg: String?) {
    }

    override fun dismissLoading() {

    }
}
