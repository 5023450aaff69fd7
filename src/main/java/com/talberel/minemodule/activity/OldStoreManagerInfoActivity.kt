/*
 * Shows the signed-in customer's store or worker profile and lets a level-1 customer open an
 * editor for three fields. The layout is shaped first from the customerLevel of the last locally
 * stored HomeUser (1 or 2). The presenter is then asked for person info, and the setSubtitle view
 * callback fills rows, images and tap-to-preview handlers from the PersonInfo it receives. Edited
 * values come back as ModifyResultEvent over EventBus and are written straight into the matching
 * rows, while CloseOther finishes the screen. The EventBus registration in initData is paired with
 * the unregister in onDestroy.
 */
package com.talberel.minemodule.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.talberel.base.base.BaseActivity
import com.talberel.common.event.CloseOther
import com.talberel.common.event.ModifyResultEvent
import com.talberel.common.homebean.SecondAgent
import com.talberel.common.minebean.PersonInfo
import com.talberel.common.userbean.HomeUser
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonItemAddress
import com.talberel.common.widget.CommonItemTxt
import com.talberel.common.widget.CommonTitleView
import com.talberel.minemodule.R
import com.talberel.minemodule.constract.IPersonConstract
import com.talberel.minemodule.databinding.ActivityStoreManagerInfoBinding
import com.talberel.minemodule.presenter.PersonPresenter

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

/**
 * Implements the title-bar click callback and the person contract's view. Apart from setSubtitle,
 * most contract callbacks have empty bodies here.
 */
class OldStoreManagerInfoActivity : BaseActivity<ActivityStoreManagerInfoBinding>(), CommonTitleView.OnClickCommonTitle,
    IPersonConstract.View {

    /**
     * Copied from HomeUser.customerLevel in initLevelshow, and it decides which rows are shown.
     * setSubtitle picks its content from PersonInfo.customerLevel instead, so the two can disagree
     * if the stored user and the fetched info differ.
     */
    var level = 0
    /**
     * Created on first access; initView attaches this activity to it before the first request.
     */
    val presenter:PersonPresenter by lazy { PersonPresenter() }

    override fun initData() {
        // Registration is what lets closeOther and updateStr receive events. onDestroy unregisters
        // it so the bus drops its reference to the finished activity.
        EventBus.getDefault().register(this)
    }

    /**
     * Relabels the shared rows for the user's level. Level 1 keeps every row as store info, with
     * three editable rows. Level 2 reuses customerCode and companyName for work type and work
     * scope and hides the rest. Any other level leaves the layout's defaults untouched.
     */
    fun initLevelshow() {

        // Reads the most recently saved HomeUser from the LitePal database, not from the network.
        val user = LitePal.findLast(HomeUser::class.java)
        level = user.customerLevel

        if (level == 1) {

            //店面信息
            binding.tvStoreInfo.text = resources.getString(R.string.mine_company_info)
            // Customer code is read-only, so its arrow is hidden and no click listener is set.
            binding.customerCode.setTxtTitle(resources.getString(R.string.mine_customer_code)).setLineVisiable(View.VISIBLE)
                .setArrowVisiable(View.GONE)
            // Long values wrap to two lines and then end with an ellipsis; each row below repeats
            // this on its own sub_title view.
            binding.customerCode.findViewById<TextView>(R.id.sub_title).ellipsize = TextUtils.TruncateAt.END
            binding.customerCode.findViewById<TextView>(R.id.sub_title).maxLines = 2


            // First of three editable rows. Tapping opens ModifyUserInfoActivity with the field
            // key and the row's getSubTitle() value as data.
            binding.companyName.setTxtTitle(resources.getString(R.string.mine_company_name)).setArrowVisiable(View.VISIBLE)
                .setLineVisiable(View.VISIBLE).setOnClickCommonListener(object :
                    CommonItemAddress.OnClickTxtCommmonListener {
                    override fun onClickTxtCommon() {
                        val intent = Intent(this@OldStoreManagerInfoActivity, ModifyUserInfoActivity::class.java)
                        // The "type" values "customerName", "bossName" and "phone" are the keys
                        // updateStr matches on ModifyResultEvent. Renaming one side breaks the live
                        // refresh.
                        intent.putExtra("type", "customerName")
                        intent.putExtra("data", binding.companyName.getSubTitle())
                        startActivity(intent)
                    }
                })

            binding.companyName.findViewById<TextView>(R.id.sub_title).ellipsize = TextUtils.TruncateAt.END
            binding.companyName.findViewById<TextView>(R.id.sub_title).maxLines = 2

            // Same edit flow as companyName, keyed bossName.
            binding.bossName.setTxtTitle(resources.getString(R.string.mine_boss_name)).setArrowVisiable(View.VISIBLE)
                .setLineVisiable(View.VISIBLE).setOnClickCommonListener(object : CommonItemTxt.OnClickTxtCommmonListener {
                    override fun onClickTxtCommon() {
                        val intent = Intent(this@OldStoreManagerInfoActivity, ModifyUserInfoActivity::class.java)
                        intent.putExtra("type", "bossName")
                        intent.putExtra("data", binding.bossName.getSubTitle())
                        startActivity(intent)
                    }
                })
            binding.bossName.findViewById<TextView>(R.id.sub_title).ellipsize = TextUtils.TruncateAt.END
            binding.bossName.findViewById<TextView>(R.id.sub_title).maxLines = 2


            // Keyed phone; updateStr writes the edited value back into this row.
            binding.bossPhone.setTxtTitle(resources.getString(R.string.mine_boss_phone)).setArrowVisiable(View.VISIBLE)
                .setLineVisiable(View.VISIBLE).setOnClickCommonListener(object : CommonItemTxt.OnClickTxtCommmonListener {
                    override fun onClickTxtCommon() {
                        val intent = Intent(this@OldStoreManagerInfoActivity, ModifyUserInfoActivity::class.java)
                        intent.putExtra("type", "phone")
                        intent.putExtra("data", binding.bossPhone.getSubTitle())
                        startActivity(intent)
                    }
                })
            binding.bossPhone.findViewById<TextView>(R.id.sub_title).ellipsize = TextUtils.TruncateAt.END
            binding.bossPhone.findViewById<TextView>(R.id.sub_title).maxLines = 2


            // Address, street, store type and sales type rows are display-only, so their arrows
            // stay hidden and no listeners are set.
            binding.contactAddress.setTxtTitle(resources.getString(R.string.mine_store_address)).setArrowVisiable(View.GONE)
                .setLineVisiable(View.VISIBLE)
            binding.contactAddress.findViewById<TextView>(R.id.sub_title).ellipsize = TextUtils.TruncateAt.END
            binding.contactAddress.findViewById<TextView>(R.id.sub_title).maxLines = 2

            binding.contactStreet.setTxtTitle(resources.getString(R.string.mine_store_street)).setArrowVisiable(View.GONE)
                .setLineVisiable(View.VISIBLE)
            binding.contactStreet.findViewById<TextView>(R.id.sub_title).ellipsize = TextUtils.TruncateAt.END
            binding.contactStreet.findViewById<TextView>(R.id.sub_title).maxLines = 2


            binding.storeType.setTxtTitle(resources.getString(R.string.mine_store_type)).setArrowVisiable(View.GONE)
                .setLineVisiable(View.VISIBLE)
            binding.storeType.findViewById<TextView>(R.id.sub_title).ellipsize = TextUtils.TruncateAt.END
            binding.storeType.findViewById<TextView>(R.id.sub_title).maxLines = 2

            // sellType is the only row in this branch with its divider line hidden.
            binding.sellType.setTxtTitle(resources.getString(R.string.mine_sell_type)).setArrowVisiable(View.GONE)
                .setLineVisiable(View.GONE)
            binding.sellType.findViewById<TextView>(R.id.sub_title).ellipsize = TextUtils.TruncateAt.END
            binding.sellType.findViewById<TextView>(R.id.sub_title).maxLines = 2

        } else if (level == 2) {

            //店面信息
            binding.tvStoreInfo.text = resources.getString(R.string.mine_worker_info)
            // Level 2 reuses the customerCode row to show work type; setSubtitle fills it from
            // workType.
            binding.customerCode.setTxtTitle(resources.getString(R.string.mine_work_type)).setLineVisiable(View.VISIBLE)
                .setArrowVisiable(View.GONE)
            binding.customerCode.findViewById<TextView>(R.id.sub_title).ellipsize = TextUtils.TruncateAt.END
            binding.customerCode.findViewById<TextView>(R.id.sub_title).maxLines = 2


            // companyName becomes the work-scope row. No click listener is attached in this
            // branch, and setSubtitle writes the joined work ranges into it, one per line.
            binding.companyName.setTxtTitle(resources.getString(R.string.mine_work_scope)).setLineVisiable(View.VISIBLE)
                .setArrowVisiable(View.GONE)


            // Rows with no level-2 meaning are removed from the layout with GONE rather than left
            // blank.
            binding.bossName.visibility = View.GONE
            binding.bossPhone.visibility = View.GONE
            binding.contactAddress.visibility = View.GONE
            binding.contactStreet.visibility = View.GONE

            // The business-license image slot is relabelled here and used for the work card at
            // level 2.
            binding.businessLicense.findViewById<TextView>(R.id.tv_business).text = resources.getString(R.string.mine_work_image)


            // Store photos are hidden; the level-2 branch of setSubtitle never loads ivStore1 to
            // ivStore3.
            binding.storeImage.visibility = View.GONE

            binding.storeType.visibility = View.GONE

            binding.sellType.visibility = View.GONE

        }


    }

    /**
     * Attaches the view before initLevelshow and loadPersonInfo so the request has a view to
     * report to. The rows are labelled before any data arrives, so setSubtitle only has to fill in
     * values.
     */
    override fun initView() {
        presenter.attachView(this)

        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.titleRl)
        binding.titleRl.setTitle(resources.getString(R.string.mine_store_manager), 0)
            .setOnClickCommonTitle(this)

        initLevelshow()

        loadPersonInfo()
    }

    /**
     * Asks the presenter for the profile; the result is expected back through setSubtitle.
     */
    fun loadPersonInfo(){
        presenter.getPersonInfo()
    }

    override fun openRewardEnable(isOpen: Int) {
    }

    override fun layoutId(): Int {
        return R.layout.activity_store_manager_info
    }

    /**
     * Only the back button id finishes the activity; any other id from the title view is ignored.
     */
    override fun callTitleBack(maxScreen: Int) {
        when (maxScreen) {
            R.id.com_title_back -> {
                finish()
            }
        }
    }

    /**
     * Fills the rows from fetched info according to PersonInfo.customerLevel as a string, "1" or
     * "2". A null level or any other value changes nothing. A missing text field shows a
     * placeholder in color N4; a present one shows the value in N2. Example: a null customerCode
     * gives page_no_content in N4, while customerCode "A1" gives "A1" in N2.
     */
    override fun setSubtitle(personInfo: PersonInfo) {

        if (null != personInfo.customerLevel) {

            if (personInfo.customerLevel.equals("1")) {
                if (personInfo.customerCode == null) {
                    binding.customerCode.updateSubTitle(getString(R.string.page_no_content))
                        .setSubTitleColor(resources.getColor(R.color.N4))
                } else {
                    binding.customerCode.updateSubTitle(personInfo.customerCode)
                        .setSubTitleColor(resources.getColor(R.color.N2))
                }

                // Editable rows show the please-enter prompt for missing values, while read-only
                // rows show page_no_content.
                if (null == personInfo.customerName) {
                    binding.companyName.updateSubTitle(getString(R.string.mine_please_enter))
                        .setSubTitleColor(resources.getColor(R.color.N4))
                } else {
                    binding.companyName.updateSubTitle(personInfo.customerName)
                        .setSubTitleColor(resources.getColor(R.color.N2))
                }
                if (null == personInfo.bossName) {
                    binding.bossName.updateSubTitle(getString(R.string.mine_please_enter))
                        .setSubTitleColor(resources.getColor(R.color.N4))
                } else {
                    binding.bossName.updateSubTitle(personInfo.bossName)
                        .setSubTitleColor(resources.getColor(R.color.N2))
                }
                if (personInfo.phone == null) {
                    binding.bossPhone.updateSubTitle(getString(R.string.mine_please_enter))
                        .setSubTitleColor(resources.getColor(R.color.N4))
                } else {
                    binding.bossPhone.updateSubTitle(personInfo.phone)
                        .setSubTitleColor(resources.getColor(R.color.N2))
                }

                // The emptiness check runs before indexing, so an empty list never reaches
                // workRange[0]. Only the first entry is used at level 1.
                if (personInfo.workRange.isNullOrEmpty() || personInfo.workRange[0] == null) {
                    binding.contactAddress.updateSubTitle(getString(R.string.page_no_content))
                        .setSubTitleColor(resources.getColor(R.color.N4))
                } else {
                    // Parts are joined with no separator: province P, city C, area A and street S
                    // show as PCAS.
                    binding.contactAddress.updateSubTitle("${personInfo.workRange[0].province}${personInfo.workRange[0].city}${personInfo.workRange[0].area}${personInfo.workRange[0].street}")
                        .setSubTitleColor(resources.getColor(R.color.N2))
                }

                // Same guard as the address row; this row shows the address field of the first
                // entry.
                if (personInfo.workRange.isNullOrEmpty() || personInfo.workRange[0] == null) {
                    binding.contactStreet.updateSubTitle(getString(R.string.page_no_content))
                        .setSubTitleColor(resources.getColor(R.color.N4))
                } else {
                    binding.contactStreet.updateSubTitle(personInfo.workRange[0].address)
                        .setSubTitleColor(resources.getColor(R.color.N2))
                }

                // A missing picture gets the default image and no click listener, so tapping it
                // opens nothing.
                if (personInfo.businessLicensePicture == null) {
                    binding.ivBusiness.setImageResource(R.mipmap.default_no_content)
                } else {
                    // RoundedCorners takes its radius of 5 in pixels, and the placeholder shows
                    // until the image loads.
                    Glide.with(this@OldStoreManagerInfoActivity)
                        .load(personInfo.businessLicensePicture)
                        .apply(
                            bitmapTransform(RoundedCorners(5))
                        ).placeholder(R.mipmap.default_no_content)
                        .into(binding.ivBusiness)
                    // Tapping opens the full-size preview through displayPic, titled as the
                    // business license.
                    binding.ivBusiness.setOnClickListener {
                        val picUrlTmpBusiness = personInfo.businessLicensePicture
                        var tmpTitle = resources.getString(R.string.mine_business_license)
                        displayPic(picUrlTmpBusiness, tmpTitle)
                    }
                }

                if (personInfo.signboardPicture == null) {
                    binding.ivStore1.setImageResource(R.mipmap.default_no_content)
                } else {
                    Glide.with(this@OldStoreManagerInfoActivity)
                        .load(personInfo.signboardPicture)
                        .apply(
                            bitmapTransform(RoundedCorners(5))
                        ).placeholder(R.mipmap.default_no_content)
                        .into(binding.ivStore1)
                    // All three store photos use the same store_image title for the preview.
                    binding.ivStore1.setOnClickListener {
                        val picUrlTmpBusiness = personInfo.signboardPicture
                        var tmpTitle = resources.getString(R.string.mine_store_image)
                        displayPic(picUrlTmpBusiness, tmpTitle)
                    }
                }

                if (personInfo.displayAreaPicture == null) {
                    binding.ivStore2.setImageResource(R.mipmap.default_no_content)
                } else {
                    Glide.with(this@OldStoreManagerInfoActivity)
                        .load(personInfo.displayAreaPicture)
                        .apply(
                            bitmapTransform(RoundedCorners(5))
                        ).placeholder(R.mipmap.default_no_content)
                        .into(binding.ivStore2)
                    binding.ivStore2.setOnClickListener {
                        val picUrlTmpBusiness = personInfo.displayAreaPicture

                        var tmpTitle = resources.getString(R.string.mine_store_image)

                        displayPic(picUrlTmpBusiness, tmpTitle)
                    }
                }

                if (personInfo.shopPicture == null) {
                    binding.ivStore3.setImageResource(R.mipmap.default_no_content)
                } else {
                    Glide.with(this@OldStoreManagerInfoActivity)
                        .load(personInfo.shopPicture)
                        .apply(
                            bitmapTransform(RoundedCorners(5))
                        ).placeholder(R.mipmap.default_no_content)
                        .into(binding.ivStore3)
                    binding.ivStore3.setOnClickListener {
                        val picUrlTmpBusiness = personInfo.shopPicture
                        var tmpTitle = resources.getString(R.string.mine_store_image)

                        displayPic(picUrlTmpBusiness, tmpTitle)
                    }
                }

                if (personInfo.shopType == null) {
                    binding.storeType.updateSubTitle(getString(R.string.page_no_content))
                        .setSubTitleColor(resources.getColor(R.color.N4))
                } else {
                    binding.storeType.updateSubTitle(personInfo.shopType)
                        .setSubTitleColor(resources.getColor(R.color.N2))
                }

                // brandName fills the row labelled as sales type.
                if (personInfo.brandName == null) {
                    binding.sellType.updateSubTitle(getString(R.string.page_no_content))
                        .setSubTitleColor(resources.getColor(R.color.N4))
                } else {
                    binding.sellType.updateSubTitle(personInfo.brandName)
                        .setSubTitleColor(resources.getColor(R.color.N2))
                }

            } else if (personInfo.customerLevel.equals("2")) {

                // Level 2 writes workType into the customerCode row that initLevelshow relabelled.
                if (personInfo.workType == null) {
                    binding.customerCode.updateSubTitle(getString(R.string.page_no_content))
                        .setSubTitleColor(resources.getColor(R.color.N4))
                } else {
                    binding.customerCode.updateSubTitle(personInfo.workType)
                        .setSubTitleColor(resources.getColor(R.color.N2))
                }

                // Only null is checked here, so an empty list produces an empty string rather than
                // the placeholder.
                if (personInfo.workRange==null) {
                    binding.companyName.updateSubTitle(getString(R.string.page_no_content))
                        .setSubTitleColor(resources.getColor(R.color.N4))
                } else {

                    // Every range is appended as province-city-area-street followed by a newline.
                    // Example: two ranges give "P1-C1-A1-S1\nP2-C2-A2-S2\n", which ends in a
                    // newline.
                    var provinceStr = ""
                    (personInfo.workRange.indices).forEach { i ->
                        provinceStr += "${personInfo.workRange[i].province}-${personInfo.workRange[i].city}-${personInfo.workRange[i].area}-${personInfo.workRange[i].street}\n"
                    }

                    binding.companyName.updateSubTitle(provinceStr)
                        .setSubTitleColor(resources.getColor(R.color.N2))
                }


                // The work card goes into the business-license image view, which initLevelshow
                // relabelled for level 2.
                if (personInfo.workCard == null) {
                    binding.ivBusiness.setImageResource(R.mipmap.default_no_content)
                } else {
                    Glide.with(this@OldStoreManagerInfoActivity)
                        .load(personInfo.workCard)
                        .apply(
                            bitmapTransform(RoundedCorners(5))
                        ).placeholder(R.mipmap.default_no_content)
                        .into(binding.ivBusiness)
                    binding.ivBusiness.setOnClickListener {
                        val picUrlTmpBusiness = personInfo.workCard

                        var tmpTitle = resources.getString(R.string.mine_work_image)

                        displayPic(picUrlTmpBusiness, tmpTitle)

                    }
                }


            }

        }

    }

    /**
     * Contract callbacks this screen leaves empty; nothing on it depends on them.
     */
    override fun showBossInfo(data: SecondAgent) {
    }

    override fun updateCategoryTitle(value: ArrayList<String>) {
    }

    override fun updateProvinceInfo(workRange: PersonInfo.WorkRange) {
    }

    override fun updateShopMark(value: Int) {
    }

    override fun updateInstallationExperienceTitle(value: ArrayList<String>) {
    }

    override fun goBindPage() {
    }

    /**
     * Opens the picture viewer by its ARouter path, passing the image URL as picUrl and the title
     * as picTitle. The path and both keys must match what the target reads.
     */
    fun displayPic(url:String,title:String){
        ARouter.getInstance().build("/mineModule/PicShowActivity")
            .withString("picUrl", url)
            .withString("picTitle", title)
            .navigation()
    }

    override fun dismissLoading() {
    }

    override fun start() {
    }

    /**
     * Finishes this screen whenever a CloseOther event is posted; the event is declared nullable
     * and is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        finish()
    }

    /**
     * Applies an edited value from ModifyUserInfoActivity without refetching. It runs on the main
     * thread because it touches views. Keys other than "customerName", "bossName" and "phone" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateStr(event: ModifyResultEvent) {

        // Each matched key replaces the row's subtitle and sets its color to N2, the color used
        // for real values, so a placeholder row stops looking empty.
        when (event.key) {
            "customerName" -> {
                binding.companyName.updateSubTitle(event.value).setSubTitleColor(resources.getColor(R.color.N2))
            }
            "bossName" -> {
                binding.bossName.updateSubTitle(event.value).setSubTitleColor(resources.getColor(R.color.N2))
            }
            "phone" -> {
                binding.bossPhone.updateSubTitle(event.value).setSubTitleColor(resources.getColor(R.color.N2))
            }
        }
    }

    /**
     * Unregisters after super.onDestroy, so events posted afterwards no longer reach this
     * activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
