/*
 * Groups four presenter and view pairs for account changes: editing a field, deleting the account,
 * changing the password and changing the phone number. Each presenter method returns Unit and
 * reports back only through its paired view, for example startToTimer after a code request or
 * nextStep in the phone flow.
 */
package com.talberel.minemodule.constract

import com.alibaba.fastjson.JSONObject
import com.talberel.base.base.IBaseView

interface ModifyUserInfoConatract {
    interface Presenter{
        /**
         * Each edit sends a nullable key and a String value together with two Int flags, taskMark
         * and shopMark.
         */
        fun modifyAccountInfo(key: String?, value: String, taskMark: Int, shopMark: Int)
    }

    interface View : IBaseView {

        fun updateAccountInfo(newData: String)
    }



    interface DeleteAccountPresenter{

        /**
         * 获取验证码
         */
        fun getCode(str:String,geeTestJson: JSONObject?)
        /**
         * Takes the account together with a code of the kind getCode requests.
         */
        fun deleteAccount(account:String,code: String)
    }

    interface DeleteAccountView:IBaseView{
        /**
         * 激活验证码倒计时
         */
        fun startToTimer()
        /**
         * 成功响应后前往activity
         */
        fun toResult()
    }

    interface ModifyPwdPresenter{
        fun modifyPwd(oldpwd: String, newPwd: String)
    }

    interface ModifyPwdView:IBaseView{
        fun finishReset()
    }


    interface ModifyPhonePresenter{
        /**
         * getCodeOld and getCodeNew take the same arguments, including an optional geeTestJson.
         */
        fun getCodeOld(phone: String, type: String, geeTestJson: JSONObject?)
        /**
         * Takes the code typed for the old phone, while changePhoneAddress needs the old and new
         * codes together.
         */
        fun verificationCodeOld(oldPhone: String, type: String, inputCode: String)
        fun getCodeNew(phone: String, type: String, geeTestJson: JSONObject?)

        /**
         * 更换手机号码
         * @param oldPhone 原来号码
         * @param oldVerificationCode 原来号码验证码
         * @param newPhone 新的号码
         * @param verificationCode 新号码验证码
         */
        fun changePhoneAddress(oldPhone: String, oldVerificationCode: String, newPhone: String, verificationCode: String)
    }

    interface ModifyPhoneView:IBaseView{

        /**
         * 激活验证码倒计时
         */
        fun startToTimer()

        /**
         * 下一步
         */
        fun nextStep()
    }
}
