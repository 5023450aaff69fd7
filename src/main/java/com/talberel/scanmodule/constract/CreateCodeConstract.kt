/*
 * Contract pairing a presenter that fetches the user code with a view that receives it as a
 * string.
 */
package com.talberel.scanmodule.constract

import com.talberel.base.base.IBaseView
import com.talberel.base.base.IPresenter

interface CreateCodeConstract {
    interface Presenter : IPresenter<ICreateCodeView> {
        fun getUserCode()
    }

    interface ICreateCodeView : IBaseView {
        fun createCode(data : String)
    }
}
