/*
 * Wraps the service's address lookup as an Observable composed with SchedulerUtils.ioToMain().
 * AddressPresenter reuses this one call for every address level and changes only the request body.
 */
package com.talberel.usermodule.model

import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.common.registerbean.AddressBean
import com.talberel.lib_base.rx.SchedulerUtils
import io.reactivex.Observable
import okhttp3.RequestBody

class AddressModel {

    /**
     * 通过retrofit 请求服务器
     */
   fun getAddressInfo(requestBody: RequestBody): Observable<BaseResponse<AddressBean>> {
       return RetrofitManager.service.getAddressInfo(requestBody).compose(SchedulerUtils.ioToMain())
   }
}
