/*
 * Pairs a view that receives the service URL with a presenter that supplies it.
 */
package com.talberel.servicemodule.constract

import com.talberel.base.base.IBaseView

interface IServiceConstract {
    interface IServiceView : IBaseView {
        fun toSetServiceUrl(url: String)
    }

    interface Presenter {
        fun getServiceUrl()
    }
}
