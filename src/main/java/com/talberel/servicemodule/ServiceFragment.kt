package com.talberel.servicemodule

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.base.BaseFragment
import com.talberel.common.utils.GsonUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.servicemodule.constract.IServiceConstract
import com.talberel.servicemodule.databinding.FragmentServiceBinding
import com.talberel.servicemodule.presenter.ServicePresenter
import com.talberel.servicemodule.widget.CommonServiceView
import com.google.gson.JsonObject
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.dispatch.util.Strings

//服务界面
class ServiceFragment : BaseFragment<FragmentServiceBinding>(), IServiceConstract.IServiceView {
    /**
     * Starts empty and is filled only through toSetServiceUrl; the third tile reads it at tap
     * time, so it passes whatever URL the presenter delivered last.
     */
    private var serviceUrl = ""
    /**
     * Created on first use in initView; the same instance later serves the onHiddenChanged
     * refreshes and is detached in onDestroy.
     */
    private val presenter by lazy {
        ServicePresenter()
    }

    companion object {
        /**
         * Returns a fresh fragment with an empty arguments Bundle, so no startup values are passed
         * in.
         */
        fun getInstance(): ServiceFragment {
            val serviceFragment = ServiceFragment()
            val bundle = Bundle()
            serviceFragment.arguments = bundle
            return serviceFragment
        }
    }

    override fun showLoading(msg: String?) {
    }

    override fun dismissLoading() {
    }

    override fun toSetServiceUrl(url: String) {
        this.serviceUrl = url
    }

    override fun getLayoutId(): Int = R.layout.fragment_service

    override fun initView() {
        // Attaching first matters: getServiceUrl answers through the presenter's view reference
        // with a safe call, so without an attached view the URL would never reach serviceUrl.
        presenter.attachView(this)
        presenter.getServiceUrl()
        activity?.apply { StatusBarUtil.darkMode(this) }
        activity?.apply { StatusBarUtil.setPaddingSmart(this, binding.serviceTitleForBack) }
        binding.serviceTitleForBack.setBackImg(0, View.GONE)
        binding.serviceTitleForBack.setTitleTextSize(17f)
        val commonServiceTitle = resources.getString(R.string.common_service_title)
        binding.serviceTitleForBack.setTitle(commonServiceTitle, 0)
        binding.serviceItemGoods.setItemBackground(R.mipmap.service_goods_bg, 0)
        val install = resources.getString(R.string.service_install_title)
        binding.serviceItemGoods.setItemTitle(install, 0)
        val install1 = resources.getString(R.string.service_install_desc)
        binding.serviceItemGoods.setItemDesc(install1, 0)
        binding.serviceItemQuestion.setItemBackground(R.mipmap.service_question_bg, 0)
        val question = resources.getString(R.string.service_question_title)
        binding.serviceItemQuestion.setItemTitle(question, 0)
        val question1 = resources.getString(R.string.service_question_desc)
        binding.serviceItemQuestion.setItemDesc(question1, 0)
        binding.serviceItemOnline.setItemBackground(R.mipmap.service_online_bg, 0)
        val online = resources.getString(R.string.service_online_title)
        binding.serviceItemOnline.setItemTitle(online, 0)
        val online1 = resources.getString(R.string.service_online_desc)
        binding.serviceItemOnline.setItemDesc(online1, 0)
        bindItemClicks()
    }

    /**
     *  初始化onTouch监听,防止穿透
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // ServiceFragment defines no onTouch itself, so the listener behaviour comes from
        // BaseFragment.
        rootView?.setOnTouchListener(this)
        return rootView
    }

    override fun lazyLoad() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached after super.onDestroy so the presenter no longer holds this fragment once it is
        // gone.
        presenter.detachView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The URL is rebuilt only on becoming visible, so a customerCode preference changed while
        // hidden is picked up before the online tile is tapped.
        if (!hidden) {
            presenter.getServiceUrl()
        }
    }

    private fun bindItemClicks() {
        //服务项1点击
        binding.serviceItemGoods.setOnclickServiceItemListener(object :
            CommonServiceView.OnClickCommonServiceView {
            override fun callServiceItemBack() {
                val gsonString = GsonUtils.toJson(JsonObject())
                ActionHelper.doAction(
                    activity,
                    Strings.format(
                        "lcd://common/pushRNContainer?moduleKey=%s&moduleName=%s&unpack=%s&props=%s",
                        "lcy-news", "InstallVideoList", "true", gsonString
                    )
                )

            }
        })
        //服务项2点击
        binding.serviceItemQuestion.setOnclickServiceItemListener(object :
            CommonServiceView.OnClickCommonServiceView {
            override fun callServiceItemBack() {
                val gsonString = GsonUtils.toJson(JsonObject())
                // Same template as the first tile; only the moduleKey and moduleName differ.
                ActionHelper.doAction(
                    activity,
                    Strings.format(
                        "lcd://common/pushRNContainer?moduleKey=%s&moduleName=%s&unpack=%s&props=%s",
                        "lcy-service-center", "ServerCenterHome", "true", gsonString
                    )
                )

            }
        })
        //服务项3点击
        binding.serviceItemOnline.setOnclickServiceItemListener(object :
            CommonServiceView.OnClickCommonServiceView {
            override fun callServiceItemBack() {
                // Unlike the other tiles this goes through ARouter, passing the resource title and
                // the current serviceUrl as string extras to the route.
                val postcard = ARouter.getInstance().build("/activity/CommonWebActivity")
                val title = activity?.resources?.getString(R.string.service_online_title)
                postcard
                    .withString("title", title)
                    .withString("url", serviceUrl)
                    .navigation()
            }
        })
    }
}
