/*
 * Shows and edits the signed-in user's personal profile. The visible rows depend on the customer
 * level stored in the local LitePal database. initView configures the rows and asks
 * PersonPresenter for data, and the presenter answers through the IPersonConstract.View callbacks,
 * which fill subtitles. Edits go out three ways: through ModifyUserInfoActivity (results come back
 * as ModifyResultEvent on EventBus), through the ChoseAddressActivity result in onActivityResult,
 * and through check-box dialogs and the shop switch calling presenter modify methods. taskMark
 * arrives via ARouter injection and is forwarded with every edit.
 */
package com.talberel.minemodule.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.base.BaseActivity
import com.talberel.common.dialog.CommonCheckBoxDialog
import com.talberel.common.event.CloseOther
import com.talberel.common.event.ModifyResultEvent
import com.talberel.common.homebean.SecondAgent
import com.talberel.common.minebean.CheckBox
import com.talberel.common.minebean.PersonInfo
import com.talberel.common.userbean.CurrentUser
import com.talberel.common.userbean.HomeUser
import com.talberel.common.utils.GsonUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.utils.listener.OnCheckBoxListener
import com.talberel.common.widget.CommonItemTxt
import com.talberel.common.widget.CommonItemTxt.OnClickTxtCommmonListener
import com.talberel.common.widget.CommonTitleView
import com.talberel.minemodule.R
import com.talberel.minemodule.constract.IPersonConstract
import com.talberel.minemodule.databinding.ActivityPersonInfoBinding
import com.talberel.minemodule.presenter.PersonPresenter
import com.google.gson.JsonObject
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.dispatch.util.Strings

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

/**
 * 个人信息页面
 */
@Route(path = "/mineModule/PersonInfoActivity")
class PersonInfoActivity : BaseActivity<ActivityPersonInfoBinding>(),
    CommonTitleView.OnClickCommonTitle, IPersonConstract.View {

    /**
     * Created on first use; attached in initView and detached in onDestroy, so presenter callbacks
     * only reach this activity between those two points.
     */
    private val presenter : PersonPresenter by lazy { PersonPresenter() }
    /**
     * Rebuilt on every click of the category row and kept so the confirm listener can dismiss that
     * same instance.
     */
    private var categoryDialog: CommonCheckBoxDialog? = null
    private var experienceDialog: CommonCheckBoxDialog? = null
    /**
     * Shop flag sent to the presenter and to ModifyUserInfoActivity: 1 means the shop-name row is
     * shown, 0 means hidden. It is set by the switch click and by bindPersonInfo.
     */
    var hasShop : Int = 0
    /**
     * Filled from the server profile in setSubtitle and passed to ChangePhoneAddressActivity; it
     * stays "" until a profile with a non-null account arrives.
     */
    var account : String = ""

    /**
     * Injected by ARouter.inject in initView from the route extra "taskMark". It keeps 0 when the
     * caller supplies none, and every modify request and edit screen receives it.
     */
    @Autowired(name = "taskMark")
    @JvmField
    var taskMark : Int = 0

    /**
     * Registration here is paired with the unregister in onDestroy; without it neither closeOther
     * nor updateStr would receive events.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
    }

    /**
     * Order matters: injection must run before any click listener reads taskMark, and the
     * presenter must be attached before loadPersonInfo triggers callbacks into this view.
     */
    override fun initView() {
        //依赖注入
        ARouter.getInstance().inject(this)
        // Without this attach the presenter has no view to call back, so no profile data would
        // ever reach the rows.
        presenter.attachView(this)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.titleRl)
        binding.titleRl.setTitle(resources.getString(R.string.mine_about_me), 0).setOnClickCommonTitle(this)
        initLevelshow()

        // Called last, after initLevelshow has set which location row is visible, because
        // updateProvinceInfo only writes to visible rows.
        loadPersonInfo()
    }

    /**
     * Any CloseOther event posted while this screen is registered finishes it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        finish()
    }

    /**
     * Wires every row's title, divider, arrow and click target. The set of rows depends on the
     * locally stored customer level: levels 1 and 2 use storeManagerInfo, level 9 uses
     * serviceLocation. Any other level leaves both location rows and the name and account rows as
     * the layout defines them.
     */
    fun initLevelshow() {
        // Reads the last HomeUser row saved by LitePal; its customerLevel drives the branch below
        // and is also kept in the level field.
        level = LitePal.findLast<HomeUser>(HomeUser::class.java).customerLevel
        // Levels 1 and 2 get the store-manager layout: the store location row is shown and the
        // service-location row is hidden.
        if (level == 2 || level == 1) {
            binding.storeManagerInfo.visibility = View.VISIBLE
            binding.serviceLocation.visibility = View.GONE
            // Tapping the name opens ModifyUserInfoActivity with the current subtitle as "data";
            // the new value returns through a ModifyResultEvent handled in updateStr.
            binding.customerName.setTxtTitle(resources.getString(R.string.mine_customer_name)).setArrowVisiable(View.VISIBLE)
                .setLineVisiable(View.VISIBLE).setOnClickCommonListener(object : OnClickTxtCommmonListener {
                    override fun onClickTxtCommon() {
                        val intent = Intent(this@PersonInfoActivity, ModifyUserInfoActivity::class.java)
                        intent.putExtra("type", "customerName")
                        intent.putExtra("data", binding.customerName.getSubTitle())
                        intent.putExtra("from", "userName")
                        intent.putExtra("taskMark",taskMark)
                        startActivity(intent)
                    }

                })
            // Long names wrap to at most two lines and then end with an ellipsis, instead of
            // growing the row.
            binding.customerName.findViewById<TextView>(R.id.sub_title).ellipsize = TextUtils.TruncateAt.END
            binding.customerName.findViewById<TextView>(R.id.sub_title).maxLines = 2
            // Here the account row has no divider, while the level-9 branch gives it one.
            binding.customerAccount.setTxtTitle(resources.getString(R.string.mine_customer_account)).setLineVisiable(View.GONE)
                .setArrowVisiable(View.VISIBLE).setOnClickCommonListener(object : OnClickTxtCommmonListener {
                    override fun onClickTxtCommon() {
                        val intent = Intent(this@PersonInfoActivity, ChangePhoneAddressActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("account", account)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                })
            binding.customerAccount.findViewById<TextView>(R.id.sub_title).ellipsize = TextUtils.TruncateAt.END
            binding.customerAccount.findViewById<TextView>(R.id.sub_title).maxLines = 2
            // In this branch the store location row has no arrow set, but it still opens the area
            // picker when tapped.
            binding.storeManagerInfo.setTxtTitle(resources.getString(R.string.mine_service_location_new)).setLineVisiable(View.VISIBLE)
                .setOnClickCommonListener(object : OnClickTxtCommmonListener {
                    override fun onClickTxtCommon() {
                        // Request code 1 equals GO_AREA_REQUEST_CODE, so the picked area is
                        // handled in onActivityResult.
                        ARouter.getInstance().build("/userModule/ChoseAddressActivity").navigation(this@PersonInfoActivity, 1)
                    }
                })

        } else if (level == 9) {
            // Level 9 is the reverse layout: the service-location row is shown and the
            // store-manager row is hidden.
            binding.storeManagerInfo.visibility = View.GONE
            binding.serviceLocation.visibility = View.VISIBLE
            binding.customerAccount.setLineVisiable(View.VISIBLE)
            binding.customerName.setTxtTitle(resources.getString(R.string.mine_customer_name)).setArrowVisiable(View.VISIBLE)
                .setLineVisiable(View.VISIBLE).setOnClickCommonListener(object : OnClickTxtCommmonListener {
                    override fun onClickTxtCommon() {
                        val intent = Intent(this@PersonInfoActivity, ModifyUserInfoActivity::class.java)
                        intent.putExtra("type", "customerName")
                        // Only this branch adds customerLevel 2 to the name-edit intent; the level
                        // 1/2 branch sends no customerLevel extra.
                        intent.putExtra("customerLevel",2)
                        intent.putExtra("data", binding.customerName.getSubTitle())
                        intent.putExtra("from", "userName")
                        intent.putExtra("taskMark",taskMark)
                        startActivity(intent)
                    }

                })
            binding.customerName.findViewById<TextView>(R.id.sub_title).ellipsize = TextUtils.TruncateAt.END
            binding.customerName.findViewById<TextView>(R.id.sub_title).maxLines = 2
            binding.customerAccount.setTxtTitle(resources.getString(R.string.mine_customer_account)).setLineVisiable(View.VISIBLE)
                .setArrowVisiable(View.VISIBLE).setOnClickCommonListener(object : OnClickTxtCommmonListener {
                    override fun onClickTxtCommon() {
                        val intent = Intent(this@PersonInfoActivity, ChangePhoneAddressActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("account", account)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                })
            binding.customerAccount.findViewById<TextView>(R.id.sub_title).ellipsize = TextUtils.TruncateAt.END
            binding.customerAccount.findViewById<TextView>(R.id.sub_title).maxLines = 2
            // Same area picker as the store-manager row, also using request code 1, so both paths
            // end in onActivityResult.
            binding.serviceLocation.setTxtTitle(resources.getString(R.string.mine_service_location_new)).setArrowVisiable(View.VISIBLE)
                .setLineVisiable(View.GONE).setOnClickCommonListener(object : OnClickTxtCommmonListener {
                    override fun onClickTxtCommon() {
                        ARouter.getInstance().build("/userModule/ChoseAddressActivity").navigation(this@PersonInfoActivity, 1)
                    }
                })
            binding.serviceLocation.findViewById<TextView>(R.id.sub_title).ellipsize = TextUtils.TruncateAt.END
            binding.serviceLocation.findViewById<TextView>(R.id.sub_title).maxLines = 2
        }
        // The distributor and invitation rows below are configured for every level;
        // openRewardEnable later decides whether they are visible.
        binding.myFirstLevel.setTxtTitle(getString(R.string.mine_my_distributor_title))
            .setArrowVisiable(View.VISIBLE).setLineVisiable(View.VISIBLE)
            .setOnClickCommonListener(object :CommonItemTxt.OnClickTxtCommmonListener{
                override fun onClickTxtCommon() {
                    // This only asks the presenter; the screen opens later when the presenter
                    // calls showBossInfo.
                    presenter.getBossInfo()
                }
            })
        binding.myInvitationCode.setTxtTitle(resources.getString(R.string.mine_invitation_code)).setArrowVisiable(View.VISIBLE)
            .setLineVisiable(View.GONE).setOnClickCommonListener(object : OnClickTxtCommmonListener {
                override fun onClickTxtCommon() {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("routeName", "MyInvitationCode")
                    // The four %s slots take moduleKey, moduleName, unpack and props; props is the
                    // JSON {"routeName":"MyInvitationCode"} serialized by GsonUtils.
                    ActionHelper.doAction(
                        this@PersonInfoActivity,
                        Strings.format(
                            "lcd://common/pushRNContainer?moduleKey=%s&moduleName=%s&unpack=%s&props=%s",
                            "lcy-point",
                            "point",
                            "true",
                            GsonUtils.toJson(jsonObject)
                        )
                    )
                }
            })
        binding.myInvitationCode.findViewById<TextView>(R.id.sub_title).ellipsize = TextUtils.TruncateAt.END
        binding.myInvitationCode.findViewById<TextView>(R.id.sub_title).maxLines = 2

        //个人信息
        binding.shopSwitch.isEnabled = true
      // The switch never changes its own selected state here. It reads the current state, flips
      // the shop-name row and hasShop, and sends the new flag. isSelected itself changes only in
      // updateShopMark or bindPersonInfo.
      binding.shopSwitch.setOnClickListener{
          // Selected means the shop is currently on, so a tap turns it off. For example, selected
          // leads to hasShop 0 and a hidden name row.
          if(it.isSelected){
              binding.shopName.visibility = View.GONE
              hasShop = 0
          }else{
              binding.shopName.visibility = View.VISIBLE
              hasShop = 1
          }
          // Sent on every tap, even before any server reply, with the field key "shopMark".
          presenter.modifyShopMark("shopMark",hasShop,taskMark)
      }

        // The edit screen receives the current shop name and hasShop; the saved name comes back
        // via updateStr under the key "shopName".
        binding.shopName.setTxtTitle(getString(R.string.personal_store_name_title)).setOnClickCommonListener(object : OnClickTxtCommmonListener {
            override fun onClickTxtCommon() {
                val intent = Intent(this@PersonInfoActivity, ModifyUserInfoActivity::class.java)
                intent.putExtra("type", "shopName")
                intent.putExtra("from", "modifyShopName")
                intent.putExtra("data", binding.shopName.getSubTitle())
                // hasShop is read at tap time, so it reflects the latest switch tap or
                // bindPersonInfo.
                intent.putExtra("shopMark",hasShop)
                intent.putExtra("taskMark",taskMark)
                startActivity(intent)
            }
        })

        // Builds a fresh three-option dialog on every tap. The option order (camera, router, lock)
        // must match the index checks in the confirm handler and the keys used by
        // updateCategoryTitle.
        binding.category.setTxtTitle(getString(R.string.personal_category_sale_title)).setOnClickCommonListener(object : OnClickTxtCommmonListener {
            override fun onClickTxtCommon() {
                val list = arrayListOf<CheckBox>()
                list.add(
                    CheckBox(
                        resources.getString(R.string.personal_ipc_option),
                        false
                    )
                )
                list.add(
                    CheckBox(
                        resources.getString(R.string.personal_router_option),
                        false
                    )
                )
                list.add(
                    CheckBox(
                        resources.getString(R.string.personal_smart_lock_option),
                        false
                    )
                )
                // Pre-checks an option when its display text appears in the current subtitle. For
                // example, a subtitle of "A/C" checks the first and third options when those are
                // their names.
                for (item in list) {
                    item.state = binding.category.getSubTitle().contains(item.name)
                }
                // A new dialog replaces the previous reference each time; only the newest one is
                // dismissed by the listener.
                categoryDialog = CommonCheckBoxDialog.newInstance(
                    list,
                    resources.getString(R.string.personal_category_sale_title)
                )
                // The handler converts the dialog's boolean flags, by position, into the server
                // keys "ipc", "router" and "lock".
                categoryDialog?.setConfirmButtonClickListener(object : OnCheckBoxListener {
                    override fun onConfirmClick(obj: Any?) {
                        categoryDialog!!.dismiss()
                        // The dialog result is treated as one Boolean per option, in the same
                        // order as the list above.
                        val isSelect = obj as ArrayList<Boolean>
                        // The subtitle is cleared before the request; if fewer than three flags
                        // arrive, the method returns here, leaving the subtitle empty and sending
                        // nothing.
                        binding.category.updateSubTitle("")
                        val categoryList: ArrayList<String> = arrayListOf()
                        // Guards the fixed indexes 0 to 2 used below against a shorter result
                        // list.
                        if (isSelect.size < 3) return
                        // Index 0 maps to "ipc", index 1 to "router" and index 2 to "lock". For
                        // example, flags [true,false,true] become ["ipc","lock"].
                        if (isSelect[0]) {
                            categoryList.add("ipc")
                        }
                        if (isSelect[1]) {
                            categoryList.add("router")
                        }
                        if (isSelect[2]) {
                            categoryList.add("lock")
                        }
                        // The subtitle was emptied above, so this always shows the not-filled tip
                        // until updateCategoryTitle writes the real text.
                        if (binding.category.getSubTitle() == "") {
                            binding.category.updateSubTitle(resources.getString(R.string.common_not_filled_tip))
                        }
                        // An empty list is still sent when nothing is checked, which clears the
                        // category on the server side.
                        presenter.modifyCategory("categoryList", categoryList,taskMark)

                    }

                })
                categoryDialog?.show(supportFragmentManager, "PersonInfoActivity")
            }
        })
        // Same flow as the category row, but with the installation option texts and the
        // presenter's experience request.
        binding.installationExperience.setTxtTitle(getString(R.string.personal_installation_experience_title)).setLineVisiable(View.GONE)
            .setOnClickCommonListener(object : OnClickTxtCommmonListener {
                override fun onClickTxtCommon() {
                    val list = arrayListOf<CheckBox>()

                    list.add(
                        CheckBox(
                            resources.getString(R.string.personal_install_ipc_option),
                            false
                        )
                    )
                    list.add(
                        CheckBox(
                            resources.getString(R.string.personal_install_router_option),
                            false
                        )
                    )
                    list.add(
                        CheckBox(
                            resources.getString(R.string.personal_install_smart_locks_option),
                            false
                        )
                    )

                    // Pre-selection matches the option names against the experience subtitle, just
                    // as the category dialog does.
                    for (item in list) {
                        item.state = binding.installationExperience.getSubTitle().contains(item.name)
                    }

                    experienceDialog = CommonCheckBoxDialog.newInstance(
                        list,
                        resources.getString(R.string.personal_installation_experience_title)
                    )
                    experienceDialog?.setConfirmButtonClickListener(object : OnCheckBoxListener {
                        override fun onConfirmClick(obj: Any?) {
                            experienceDialog!!.dismiss()
                            // Flag order follows the three installation options added above.
                            val isSelect = obj as ArrayList<Boolean>
                            binding.installationExperience.updateSubTitle("")
                            val experienceList: ArrayList<String> = arrayListOf()
                            // With fewer than three flags the subtitle is left empty and no
                            // request is sent.
                            if (isSelect.size < 3) return
                            if (isSelect[0]) {
                                experienceList.add("ipc")
                            }
                            if (isSelect[1]) {
                                experienceList.add("router")
                            }
                            if (isSelect[2]) {
                                experienceList.add("lock")
                            }
                            // Always true after the clear above, so the tip is shown until
                            // updateInstallationExperienceTitle replaces it.
                            if (binding.installationExperience.getSubTitle() == "") {
                                binding.installationExperience.updateSubTitle(resources.getString(R.string.common_not_filled_tip))
                            }
                            // Sent with the key "experienceList" and ordered server keys, for
                            // example ["router"] when only the second option is checked.
                            presenter.modifyInstallationExperience(
                                "experienceList",
                                experienceList,
                                taskMark
                            )

                        }
                    })
                    experienceDialog?.show(supportFragmentManager, "PersonInfoActivity")
                }

            })
    }
    /**
     * Presenter callback that moves the user to SearchBindActivity.
     */
    override fun goBindPage() {
        startActivity(Intent(this, SearchBindActivity::class.java))
    }

    /**
     * Turns server keys into display text. It shows the not-filled tip in colour N4 for an empty
     * list, the single option name for one key, and the names joined with "/" for several keys, in
     * colour N2.
     */
    override fun updateCategoryTitle(value: ArrayList<String>) {
        val deviceMap = HashMap<String, String>()
        deviceMap["ipc"] = resources.getString(R.string.personal_ipc_option)
        deviceMap["router"] = resources.getString(R.string.personal_router_option)
        deviceMap["lock"] = resources.getString(R.string.personal_smart_lock_option)
        // An empty list ends here with the placeholder and the dimmer N4 colour.
        if(value.size <= 0){
            binding.category.updateSubTitle(resources.getString(R.string.common_not_filled_tip)).setSubTitleColor(resources.getColor(
                R.color.N4))
        }else {
            // One key maps directly; for example ["router"] shows the router option text.
            val categoryValue = when (value.size) {
                1 -> {
                    deviceMap[value[0]]
                }
                else -> {
                    // Each name is prefixed with "/", so the result is built as "/A/B".
                    var str = ""
                    for (i in 0 until value.size) {
                        str += "/" + deviceMap[value[i]]
                    }
                    // Drops the leading "/": "/A/B" becomes "A/B".
                    str = str.substring(1, str.length)
                    deviceMap["ipc"]?.let { str.replace("ipc", it) }
                    deviceMap["router"]?.let { str.replace("ipc", it) }
                    deviceMap["lock"]?.let { str.replace("ipc", it) }
                    str
                }
            }
            binding.category.updateSubTitle("$categoryValue").setSubTitleColor(resources.getColor(R.color.N2))
        }
    }

    /**
     * The distributor and invitation rows are shown only when isOpen is exactly 1; any other value
     * hides both.
     */
    override fun openRewardEnable(isOpen: Int) {
        if(isOpen == 1){
            binding.myFirstLevel.visibility = View.VISIBLE
            binding.myInvitationCode.visibility = View.VISIBLE
        }else{
            binding.myFirstLevel.visibility = View.GONE
            binding.myInvitationCode.visibility = View.GONE
        }
        // Both location rows lose their divider whatever isOpen is, because they now sit last in
        // their group.
        binding.serviceLocation.setLineVisiable(View.GONE)
        binding.storeManagerInfo.setLineVisiable(View.GONE)
    }

    /**
     * Same mapping and joining rules as updateCategoryTitle, but it uses the installation option
     * texts and writes the installationExperience row.
     */
    override fun updateInstallationExperienceTitle(value: ArrayList<String>) {
        val deviceMap = HashMap<String, String>()
        deviceMap["ipc"] = resources.getString(R.string.personal_install_ipc_option)
        deviceMap["router"] = resources.getString(R.string.personal_install_router_option)
        deviceMap["lock"] = resources.getString(R.string.personal_install_smart_locks_option)
        if(value.size <= 0){
            binding.installationExperience.updateSubTitle(resources.getString(R.string.common_not_filled_tip)).setSubTitleColor(resources.getColor(
                R.color.N4))
        }else {
            // A single key shows its name alone; two or more keys are joined with "/" after
            // dropping the first separator.
            val experienceValue = when (value.size) {
                1 -> {
                    deviceMap[value[0]]
                }
                else -> {
                    var str = ""
                    for (i in 0 until value.size) {
                        str += "/" + deviceMap[value[i]]
                    }
                    str = str.substring(1, str.length)
                    deviceMap["ipc"]?.let { str.replace("ipc", it) }
                    deviceMap["router"]?.let { str.replace("ipc", it) }
                    deviceMap["lock"]?.let { str.replace("ipc", it) }
                    str
                }
            }
            binding.installationExperience.updateSubTitle("$experienceValue").setSubTitleColor(resources.getColor(R.color.N2))
        }
    }

    /**
     * Only the value 1 selects the switch; any other value clears it. The row visibility and
     * hasShop are left unchanged here.
     */
    override fun updateShopMark(value: Int) {
        binding.shopSwitch.isSelected = value == 1
    }

    /**
     * Joins province, city, area and street with no separator and writes the result into whichever
     * location row initLevelshow left visible.
     */
    override fun updateProvinceInfo(workRange: PersonInfo.WorkRange) {
        val data = workRange.province + workRange.city + workRange.area+workRange.street
        // Visibility is the level signal here: serviceLocation is visible for level 9 and
        // storeManagerInfo for levels 1 and 2.
        if(binding.serviceLocation.visibility == View.VISIBLE){
            binding.serviceLocation.updateSubTitle(data).setSubTitleColor(resources.getColor(R.color.N2))
        }
        if(binding.storeManagerInfo.visibility == View.VISIBLE){
            binding.storeManagerInfo.updateSubTitle(data).setSubTitleColor(resources.getColor(R.color.N2))
        }

    }

    /**
     * Fills the account and name rows, then the location row chosen by the server's customerLevel,
     * then hands off to bindPersonInfo for the shop and list rows.
     */
    override fun setSubtitle(personInfo: PersonInfo) {
        // A null account shows the please-enter prompt in N4 and leaves the account field
        // unchanged.
        if (personInfo!!.account == null) {
            binding.customerAccount.updateSubTitle(getString(R.string.mine_please_enter))
                .setSubTitleColor(resources.getColor(R.color.N4))
        } else {
            // Kept so the account row's click can pass it to ChangePhoneAddressActivity.
            account = personInfo.account.toString()
            binding.customerAccount.updateSubTitle(personInfo.account).setSubTitleColor(resources.getColor(R.color.N2))
        }

        if (personInfo.customerName == null) {
            binding.customerName.updateSubTitle(getString(R.string.mine_please_enter))
                .setSubTitleColor(resources.getColor(R.color.N4))
        } else {
            binding.customerName.updateSubTitle(personInfo.customerName).setSubTitleColor(resources.getColor(R.color.N2))
        }

        // A null level returns here, so the location row and bindPersonInfo are skipped and the
        // shop, category and experience rows keep their earlier text.
        if (personInfo.customerLevel == null) return
        // The server sends the level as a string; only "9" counts as the service-location case.
        val isSalerLevel = personInfo.customerLevel == "9"
        val workRangeInfo = personInfo.workRange
        // For level "9" every range is appended in order with no separator; for example, two
        // ranges produce both full addresses run together.
        if (isSalerLevel && workRangeInfo != null) {
            var workRangeDetail = ""
            // An empty list leaves the text "", so the row shows an empty subtitle rather than the
            // no-content text.
            for (i in 0..personInfo.workRange.size - 1) {
                workRangeDetail +=
                    personInfo.workRange[i].province.toString() + personInfo.workRange[i].city + personInfo.workRange[i].area + personInfo.workRange[i].street
            }
            binding.serviceLocation.updateSubTitle(workRangeDetail)
                .setSubTitleColor(resources.getColor(R.color.N2))
        } else if (!isSalerLevel && workRangeInfo != null && workRangeInfo.isNotEmpty()) {
            // For other levels only the first range is shown, and only when the list is not empty.
            val workRangeDetail =
                personInfo.workRange[0].province + personInfo.workRange[0].city + personInfo.workRange[0].area + personInfo.workRange[0].street
            binding.storeManagerInfo.updateSubTitle(workRangeDetail)
                .setSubTitleColor(resources.getColor(R.color.N2))
        } else {
            // Reached when workRange is null, or when it is empty for a non-9 level; the row for
            // that level gets the no-content text in N4.
            if (isSalerLevel) {
                binding.serviceLocation.updateSubTitle(getString(R.string.page_no_content))
                    .setSubTitleColor(resources.getColor(R.color.N4))
            } else {
                binding.storeManagerInfo.updateSubTitle(getString(R.string.page_no_content))
                    .setSubTitleColor(resources.getColor(R.color.N4))
            }
        }
        // Runs only when customerLevel is present, because of the early return above.
        bindPersonInfo(personInfo)
    }

    /**
     * Presenter callback after the distributor row's getBossInfo request; it opens
     * BossInfoActivity with the agent data.
     */
    override fun showBossInfo(data: SecondAgent) {
        val intent = Intent(this,BossInfoActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("bossInfo", data)
        // The agent is nested in a Bundle under "bossBundle", so the receiver must read that
        // bundle first and then "bossInfo" inside it.
        intent.putExtra("bossBundle",bundle )
        startActivity(intent )
    }

    /**
     * Required by the view contract; nothing runs here.
     */
    override fun start() {

    }

    /**
     * Only the title's back button id is handled; clicks with other ids do nothing.
     */
    override fun callTitleBack(id: Int) {
        when (id) {
            R.id.com_title_back -> finish()
        }
    }

    /**
     * Empty implementation of the view contract's loading hook.
     */
    override fun dismissLoading() {
    }

    /**
     * Two independent requests; their answers come back through view callbacks such as setSubtitle
     * and updateProvinceInfo.
     */
    private fun loadPersonInfo() {
        presenter.getPersonInfo()
        presenter.queryCountryInfo()
    }

    /**
     * One reused object that onActivityResult fills before sending it to modifyProvinceInfo.
     */
    private var workRange: PersonInfo.WorkRange = PersonInfo.WorkRange()

    /**
     * Applies the shop flag, shop name and the two lists from the profile. Empty values get the
     * not-filled tip in N4.
     */
    private fun bindPersonInfo(info: PersonInfo) {
        // Only shopMark 1 changes hasShop, to 1; any other value updates the switch and row but
        // leaves hasShop as it was.
        if (info.shopMark == 1) {
            hasShop = 1
            binding.shopSwitch.isSelected = true
            binding.shopName.visibility = View.VISIBLE
        } else {
            binding.shopSwitch.isSelected = false
            binding.shopName.visibility = View.GONE
        }
        // An empty or null name clears the text and shows the tip as a hint instead, so the edit
        // screen receives "" as the current name.
        if (TextUtils.isEmpty(info.shopName)) {
            binding.shopName.updateSubTitle("").updateSubTitleHint(getString(R.string.common_not_filled_tip)).setSubTitleColor(resources.getColor(R.color.N4))
        }else{
            binding.shopName.updateSubTitle(info.shopName).setSubTitleColor(resources.getColor(R.color.N2))
        }

        // Non-empty lists go through the same formatter the presenter uses, so all display text is
        // built the same way.
        if(info.categoryList.size>0){
            updateCategoryTitle(info.categoryList)
        }
        else{
            binding.category.updateSubTitle(getString(R.string.common_not_filled_tip)).setSubTitleColor(resources.getColor(R.color.N4))
        }

        // Same rule for installation experience: a non-empty list is formatted, otherwise the tip
        // is shown.
        if(info.experienceList.size>0){
            updateInstallationExperienceTitle(info.experienceList)
        }else{
            binding.installationExperience.updateSubTitle(getString(R.string.common_not_filled_tip)).setSubTitleColor(resources.getColor(R.color.N4))
        }
    }

    /**
     * Address text returned by the area picker; it is stored into workRange.address before the
     * update is sent.
     */
    private var workScope : String = ""

    /**
     * Customer level read from LitePal in initLevelshow; 1 and 2 pick the store layout and 9 the
     * service layout.
     */
    var level = 0

    /**
     * Handles the area picker result for both location rows, which both use request code 1. The
     * only guard is a non-null data intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            //点击选择区域后跳转到的页面
            GO_AREA_REQUEST_CODE -> {
                if (data != null) {
                    val workArea = data.getSerializableExtra("workRange")
                    // The safe cast yields null for any other type, and then no update is sent.
                    val currentUser = workArea as? CurrentUser.WorkRange
                    workScope = data.getStringExtra("workScope") ?: ""
                    // Copies every id and name from the picked range into the shared workRange so
                    // the presenter gets one complete object.
                    if(currentUser!=null) {
                        workRange.provinceId = currentUser.provinceId
                        workRange.province = currentUser.province
                        workRange.cityId = currentUser.cityId
                        workRange.city = currentUser.city
                        workRange.areaId = currentUser.areaId
                        workRange.area = currentUser.area
                        // The address comes from the separate "workScope" extra, defaulting to ""
                        // when missing.
                        workRange.address = workScope
                        workRange.streetId = currentUser.streetId
                        workRange.street = currentUser.street
                        // Displaying the new location is left to the presenter calling
                        // updateProvinceInfo.
                        presenter.modifyProvinceInfo(workRange)
                    }
                }
            }
        }
    }

    /**
     * Receives the values saved in ModifyUserInfoActivity on the main thread and writes them into
     * the matching row in colour N2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateStr(event: ModifyResultEvent) {
        // Both "name" and "customerName" update the name row; unknown keys are ignored.
        when (event.key) {
            "name" -> binding.customerName.updateSubTitle(event.value)
                .setSubTitleColor(resources.getColor(R.color.N2))
            "customerName" -> binding.customerName.updateSubTitle(event.value)
                .setSubTitleColor(resources.getColor(R.color.N2))
            "shopName" -> binding.shopName.updateSubTitle(event.value)
                .setSubTitleColor(resources.getColor(R.color.N2))
        }
    }

    companion object {
        /**
         * Equals the literal 1 passed to navigation for the area picker, so both sides must change
         * together.
         */
        const val GO_AREA_REQUEST_CODE = 0x01
    }

    override fun layoutId(): Int {
        return R.layout.activity_person_info
    }

    /**
     * Pairs with the attach in initView and the register in initData, so neither the presenter nor
     * EventBus keeps calling into a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        // After this call, replies still in flight no longer have this view to update.
        presenter.detachView()
        EventBus.getDefault().unregister(this)
    }
}
