/*
 * Runs the retailer registration form, from filling in the fields through to submitting them. It
 * sets up the fields and their input limits, loads store types from the presenter, and requests
 * sell types whenever a store type is tapped. It also gathers three store photos and a business
 * licence photo through the camera or the album. Each photo is uploaded, and refreshPic records
 * the returned URL; for store photos the URL also goes into picturePaths, which checkForRegister
 * requires to hold three entries. The picked address (via onActivityResult) and the AMap location
 * (via onLocationChanged) both fill the shared workRange. A throttled register press runs
 * checkForRegister, then doRegister saves a CurrentUser with LitePal and hands it to the
 * presenter.
 */
package com.talberel.usermodule.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talberel.base.BaseApp
import com.talberel.base.adapter.ViewHolder
import com.talberel.base.base.BaseActivity
import com.talberel.base.preference.PreferencesUtil
import com.talberel.base.utils.LocationUtils
import com.talberel.common.Constant
import com.talberel.common.dialog.CommonDialog
import com.talberel.common.dialog.CommonPermissionDialog
import com.talberel.common.event.CloseOther
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.common.registerbean.BrandTypeBean
import com.talberel.common.registerbean.ShopTypeBean
import com.talberel.common.registerbean.UploadFileBean
import com.talberel.common.toast.ToastUtils
import com.talberel.common.userbean.CurrentUser
import com.talberel.common.utils.FileExchangeUtils
import com.talberel.common.utils.PermissionUtils
import com.talberel.common.utils.WordInputFilter
import com.talberel.common.widget.CommonBtnView
import com.talberel.common.widget.CommonTitleView
import com.talberel.lib_base.rx.SchedulerUtils
import com.talberel.usermodule.R
import com.talberel.usermodule.adapter.SellTypeAdapter
import com.talberel.usermodule.adapter.StoreTypeAdapter
import com.talberel.usermodule.contract.RegisterRetailerConstract
import com.talberel.usermodule.databinding.ActivityChoseRetailerBinding
import com.talberel.usermodule.presenter.RegisterRetailerPresenter
import com.orhanobut.logger.Logger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Calendar
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal
import pub.devrel.easypermissions.EasyPermissions
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * ARouter opens this screen by the route path. The class implements the title, button,
 * presenter-view and AMap listener interfaces, so this one instance is registered as the callback
 * for each of them.
 */
@Route(path = "/userModule/RegistrationRetailerActivity")
class RegistrationRetailerActivity : BaseActivity<ActivityChoseRetailerBinding>(),
    CommonTitleView.OnClickCommonTitle, CommonBtnView.OnCallBackClickListener,
    RegisterRetailerConstract.View,
    AMapLocationListener {

    /**
     * Every view access in this class goes through this accessor to the inherited binding.
     */
    @JvmName("retailerBinding") private fun getBinding() = binding
    /**
     * Built on the first call to showTakeTypeDialog and shown again on later calls; onDestroy
     * drops the reference.
     */
    var chosePictureDialog: Dialog? = null
    /**
     * The "current" button is the one from the latest tap, and the "selected" button is the one
     * that is highlighted. Comparing the two lets a repeated tap on the highlighted button do
     * nothing.
     */
    private var selectedStoreTypeButton: Button? = null   //选中的门店类型
    private var selectedSellTypeButton: Button? = null   //选中的销售类型
    private var currentStoreTypeButton: Button? = null   //当前的门店类型
    private var currentSellTypeButton: Button? = null   //当前的销售类型
    private var exitDialog: CommonDialog? = null
    /**
     * Time in milliseconds of the last accepted register press. It starts at 0, so the first press
     * always passes the throttle.
     */
    private var lastClickTime: Long = 0
    /**
     * Set true on the first store type pick and never reset; checkForRegister refuses to register
     * while it is false.
     */
    private var shopTypeChosen = false
    /**
     * Becomes true when a brand is picked or when the store type named "其他" is picked. While it is
     * false, checkForRegister shows the brand-type reminder instead of registering.
     */
    private var bindScanRequired = false
    var gpsDialog: CommonDialog? = null
    var commonPermissionDialog: CommonPermissionDialog? = null
    var commonToSettingDialog: CommonDialog? = null

    /*** 选择权限设置dialog */
    var permissionDialogCamera: CommonDialog? = null
    var permissionDialogAlbum: CommonDialog? = null

    /**
     * Created by setupLocationClient. The later calls use `!!`, so setupLocationClient must run
     * before startLocation or stopLocation.
     */
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    private var storeTypeAdapter: StoreTypeAdapter? = null
    private var storeTypeRecyclerView: RecyclerView? = null

    private var sellTypeAdapter: SellTypeAdapter? = null
    private var sellTypeRecyclerView: RecyclerView? = null
    /**
     * Throttle window for the register button. For example, with the last accepted press at 3000
     * ms, a press at 5000 ms gives a difference of 2000, which is not above 2000, so it is
     * ignored; a press at 5001 ms is accepted.
     */
    val CLICK_DELAY = 2000   //点击事件间隔时间(毫秒)
    /**
     * Names the image slot that the next photo belongs to: "ivBusiness", "ivStore1", "ivStore2" or
     * "ivStore3". The camera, album and permission results arrive later in separate callbacks, so
     * they read the slot from this field.
     */
    var ivType: String = ""
    /**
     * Keys 0, 1 and 2 stand for ivStore1, ivStore2 and ivStore3. refreshPic adds a key after a
     * successful upload and the matching close button removes it, so the map size counts the store
     * photos that are currently uploaded.
     */
    private val picturePaths: MutableMap<Int, String> = HashMap()  //门店图片地址
    /**
     * The four URL fields are filled by refreshPic from the upload response: business licence from
     * ivBusiness, signboard from ivStore1, display area from ivStore2 and shop picture from
     * ivStore3.
     */
    private var businessLicensePicUrl: String = ""
    private var signboardPicUrl: String = ""
    private var displayAreaPicUrl: String = ""
    private var shopPicUrl: String = ""
    /**
     * doRegister empties this list and adds workRange, so it always holds exactly that one object
     * when saved.
     */
    private var workRanges: ArrayList<CurrentUser.WorkRange> = ArrayList<CurrentUser.WorkRange>()
    /**
     * A single shared object. The address result copies region fields into it, saveAddress sets
     * latitude and longitude, and checkForRegister sets the street address.
     */
    private var workRange: CurrentUser.WorkRange = CurrentUser.WorkRange()
    /**
     * Each address result clears and refills these lists, so each holds at most one ID. They are
     * passed to the scan screen.
     */
    private var cityIdList = ArrayList<String>()
    private var provinceIdList = ArrayList<String>()

    /**
     * These lists are handed to the adapters in initData.
     */
    var mStoreTypeData: ArrayList<ShopTypeBean.ShopType> = ArrayList<ShopTypeBean.ShopType>()
    var mSellTypeData: ArrayList<BrandTypeBean.BrandType> = ArrayList<BrandTypeBean.BrandType>()

    /**
     * Created on first use; initView attaches this activity to it as the view.
     */
    private val registerPresenter: RegisterRetailerPresenter by lazy {
        RegisterRetailerPresenter()
    }
    /**
     * A timestamp in milliseconds, set by openCamera. onActivityResult rebuilds the same file path
     * from it, so it must not change between launching the camera and receiving the result.
     */
    private var photoName: String = "test"

    /**
     * Three columns laid out vertically; the sell type list uses an identical manager.
     */
    private val storeTypeLayoutManager: StaggeredGridLayoutManager by lazy {
        StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
    }

    private val sellTypeLayoutManager: StaggeredGridLayoutManager by lazy {
        StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
    }

    /**
     * The presenter is attached first, so it already holds this view when getStoreType is called
     * near the end. That call's result comes back through setStoreTypeData.
     */
    override fun initView() {
        registerPresenter.attachView(this)

        getBinding().roleTitleForBack.setTitle(
            resources.getString(R.string.register_title_retailer), 0
        )
            .setOnClickCommonTitle(this)   //标题点击事件回调
        getBinding().retailerCompanyName.setTitleText(resources.getString(R.string.mine_company_name))
            .setEditTextHint(
                resources.getString(R.string.register_company_name_default)
            )
        // The company name gets a WordInputFilter built from a pattern of Unicode code-point
        // ranges, plus a 200-character cap. The other text fields get only the cap.
        getBinding().retailerCompanyName.findViewById<EditText>(R.id.et_item).setFilters(
            arrayOf<InputFilter>(
                WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"),
                InputFilter.LengthFilter(200)
            )
        )

        getBinding().retailerBossName.setTitleText(resources.getString(R.string.mine_boss_name))
            .setEditTextHint(
                resources.getString(R.string.register_boss_name_default)
            )
        getBinding().retailerBossName.findViewById<EditText>(R.id.et_item)
            .setFilters(arrayOf(InputFilter.LengthFilter(200)))

        getBinding().retailerBossPhone.setTitleText(resources.getString(R.string.mine_boss_phone))
            .setEditTextHint(
                resources.getString(R.string.register_boss_phone_default)
            )
        getBinding().retailerBossPhone.findViewById<EditText>(R.id.et_item)
            .setFilters(arrayOf(InputFilter.LengthFilter(200)))

        // Tapping the address row opens the address picker with request code 101. onActivityResult
        // handles the reply only when both the request code and the result code are 101.
        getBinding().retailerCompanyAddress.setTxtTitle(resources.getString(R.string.mine_store_address))
            .setSubTitle(
                resources.getString(R.string.register_choose_store_address)
            ).setSubTitleColor(resources.getColor(R.color.F6)).setArrowVisiable(0)
            .setLineVisiable(0)
            .setOnClickCommonListener {
                ARouter.getInstance().build("/userModule/ChoseAddressActivity")
                    .navigation(this@RegistrationRetailerActivity, 101)
            }
        // Keeps a long picked address on one line, cut with an ellipsis at the end.
        getBinding().retailerCompanyAddress.findViewById<TextView>(R.id.sub_title).setEllipsize(
            TextUtils.TruncateAt.END
        )
        getBinding().retailerCompanyAddress.findViewById<TextView>(R.id.sub_title).setMaxLines(1)

        getBinding().retailerCompanyStreet.setTitleText(resources.getString(R.string.mine_store_street))
            .setEditTextHint(
                resources.getString(R.string.register_enter_detail_address)
            )
        getBinding().retailerCompanyStreet.findViewById<EditText>(R.id.et_item)
            .setFilters(arrayOf(InputFilter.LengthFilter(200)))   //最多输入200个字符

        storeTypeRecyclerView = getBinding().storeTypeRecyclerView
        storeTypeRecyclerView?.adapter = storeTypeAdapter
        storeTypeRecyclerView?.layoutManager = storeTypeLayoutManager

        // The sell type label starts hidden; it becomes visible only when a store type other than
        // "其他" is picked.
        getBinding().tvSellType.visibility = View.GONE

        sellTypeRecyclerView = getBinding().sellTypeRecyclerView
        sellTypeRecyclerView?.adapter = sellTypeAdapter
        sellTypeRecyclerView?.layoutManager = sellTypeLayoutManager

        getBinding().itemScan.setTxtTitle(resources.getString(R.string.register_scan_bind_customer))
        getBinding().itemScan.setSubTitle(resources.getString(R.string.register_bind_default))
            .setSubTitleColor(resources.getColor(R.color.F6)).setLineVisiable(View.GONE)
        getBinding().itemScan.setRightImageSource(R.mipmap.register_retailer_scan_icon)
        getBinding().commonRegisterBtn.findViewById<Button>(R.id.common_btn)
            .setText(R.string.register_sign_up)
        getBinding().commonRegisterBtn.setOnCallBackClickListener(this@RegistrationRetailerActivity)

        // The result reaches setStoreTypeData, which refills the store type adapter.
        registerPresenter.getStoreType()    //获取门店类型
        initClick()
        // Location is requested at the end of setup. A successful fix fills workRange's latitude
        // and longitude through saveAddress.
        requestLocationPermission()   //检查定位权限
    }

    fun initClick() {
        storeTypeAdapter?.shopTypeItemClickListener = (object : StoreTypeAdapter.ShopTypeItemClickListener {
            // Highlights the tapped button and resets the previously highlighted one, then
            // requests that type's brands and stores the index. For example, tapping A then B
            // restyles A to the default background, highlights B, and fetches B's brands. Tapping
            // B again matches selectedStoreTypeButton, so nothing happens and no request is sent.
            override fun onShopTypeItemClickListener(name: String, index: Int, type: String, holder: ViewHolder) {
                currentStoreTypeButton = holder.getView(R.id.click_item)
                if (selectedStoreTypeButton != currentStoreTypeButton) {
                    currentStoreTypeButton?.background = resources.getDrawable(
                        R.drawable.common_conner5_round_g3
                    )
                    currentStoreTypeButton?.setTextColor(resources.getColor(R.color.C1))
                    if (selectedStoreTypeButton != null) {
                        selectedStoreTypeButton?.background = resources.getDrawable(
                            R.drawable.common_conner5_round_f5f5f5
                        )
                        selectedStoreTypeButton?.setTextColor(resources.getColor(R.color.N1))
                    }
                    selectedStoreTypeButton = currentStoreTypeButton
                    // The "其他" type needs no brand: the brand label is hidden, the brand gate is
                    // opened, and the stored brandType is emptied so doRegister sends an empty
                    // brand.
                    if (name == "其他") {
                        getBinding().tvSellType.visibility = View.GONE
                        bindScanRequired = true
                        PreferencesUtil.getInstance().putCodeString("brandType", "")   //门店类型为其他时，销售品牌存空
                    } else {
                        getBinding().tvSellType.visibility = View.VISIBLE
                    }
                    // This runs for every newly picked type, "其他" included; the brands arrive in
                    // setSellTypeData.
                    registerPresenter.getSellType(index, type)  //根据门店类型获取所销售的品牌
                    shopTypeChosen = true

                    // The store type index is stored as a string; doRegister reads it back as
                    // shopTypeId and uses it to decide whether to send brandType.
                    PreferencesUtil.getInstance().putCodeString("shopType", index.toString())
                }
            }
        })

        sellTypeAdapter?.brandTypeItemClickListener = (object : SellTypeAdapter.BrandTypeItemClickListener {
            // Uses the same highlight swap as the store type list. A newly picked brand stores its
            // index and opens the brand gate checked by checkForRegister.
            override fun onBrandTypeItemClickListener(index: Int, type: String, holder: ViewHolder) {
                currentSellTypeButton = holder.getView(R.id.click_item)
                if (selectedSellTypeButton != currentSellTypeButton) {
                    currentSellTypeButton?.background = resources.getDrawable(
                        R.drawable.common_conner5_round_g3
                    )
                    currentSellTypeButton?.setTextColor(resources.getColor(R.color.C1))
                    if (selectedSellTypeButton != null) {
                        selectedSellTypeButton?.background = resources.getDrawable(
                            R.drawable.common_conner5_round_f5f5f5
                        )
                        selectedSellTypeButton?.setTextColor(resources.getColor(R.color.N1))
                    }
                    selectedSellTypeButton = currentSellTypeButton
                    PreferencesUtil.getInstance().putCodeString("brandType", index.toString())
                    bindScanRequired = true
                }
            }
        })

        // Scanning is allowed only once the address subtitle differs from the placeholder, that
        // is, after an address has been picked. The scan screen receives the city and province ID
        // lists.
        getBinding().itemScan.setOnClickCommonListener {
            if (getBinding().retailerCompanyAddress.getSubTitle() != resources.getString(R.string.register_choose_store_address)) {
                ARouter.getInstance()
                    .build("/scanModule/ScanActivity")
                    .withString("scanType", "customer")
                    .withStringArrayList("cityIdList", cityIdList)
                    .withStringArrayList("provinceIdList", provinceIdList)
                    .navigation()
            } else {
                ToastUtils.getInstance()?.showRemind(resources.getString(R.string.register_first_choose_store_address))
            }
        }

        // The business licence goes through the camera-or-album chooser, while the three store
        // photos go straight to the camera through gainPermission.
        getBinding().ivBusiness.setOnClickListener {
            showTakeTypeDialog("ivBusiness")
        }

        getBinding().ivStore1.setOnClickListener {
            ivType = "ivStore1"
            gainPermission(ivType)
        }

        getBinding().ivStore2.setOnClickListener {
            ivType = "ivStore2"
            gainPermission(ivType)
        }

        getBinding().ivStore3.setOnClickListener {
            ivType = "ivStore3"
            gainPermission(ivType)
        }


        // This resets only the image and the close icon; businessLicensePicUrl is left as it was.
        getBinding().ivBusinessClose.setOnClickListener {
            getBinding().ivBusiness.setImageResource(R.mipmap.iv_upload_default)
            getBinding().ivBusinessClose.visibility = View.GONE
        }

        // Removing key 0 drops picturePaths below three, so checkForRegister blocks registration
        // until a new signboard photo is uploaded.
        getBinding().ivStore1Close.setOnClickListener {
            getBinding().ivStore1.setImageResource(R.mipmap.iv_pic_default)
            getBinding().ivStore1Close.visibility = View.GONE
            picturePaths.remove(0)
        }

        getBinding().ivStore2Close.setOnClickListener {
            getBinding().ivStore2.setImageResource(R.mipmap.iv_pic_default)
            getBinding().ivStore2Close.visibility = View.GONE
            picturePaths.remove(1)
        }

        getBinding().ivStore3Close.setOnClickListener {
            getBinding().ivStore3.setImageResource(R.mipmap.iv_pic_default)
            getBinding().ivStore3Close.visibility = View.GONE
            picturePaths.remove(2)
        }
    }

    /**
     * Creates the adapters over the shared data lists; setTypeData refills them later.
     */
    override fun initData() {
        storeTypeAdapter = StoreTypeAdapter(this, mStoreTypeData)
        sellTypeAdapter = SellTypeAdapter(this, mSellTypeData)
    }

    override fun layoutId(): Int {
        return R.layout.activity_chose_retailer
    }

    /**
     * Only the back icon id is handled; any other id is ignored.
     */
    override fun callTitleBack(id: Int) {
        when (id) {
            R.id.com_title_back -> showExitDialog()
        }
    }

    override fun onCallBackClick(id: Int) {
        when (id) {
            R.id.common_btn -> {
                // A press counts only when more than CLICK_DELAY milliseconds have passed since
                // the last accepted press. A rejected press does not update lastClickTime.
                val currentTime = Calendar.getInstance().timeInMillis   //防止快速点击
                if (currentTime - lastClickTime > CLICK_DELAY) {
                    lastClickTime = currentTime
                    checkForRegister()
                }
            }
        }
    }

    /**
     * 展示选取拍照或者相册的dialog
     */
    fun showTakeTypeDialog(type: String) {
        // ivType is set before the early return, so a reused dialog still routes its result to the
        // right slot. The click listeners below are attached only when the dialog is first built.
        ivType = type
        if (chosePictureDialog != null) {
            chosePictureDialog!!.show()
            return
        }
        chosePictureDialog =
            Dialog(this, R.style.custom_dialog_style)
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_chose_picture, null)
        chosePictureDialog!!.setContentView(view)
        val window = chosePictureDialog!!.window
        window?.setGravity(Gravity.BOTTOM) //底部显示
        window?.setWindowAnimations(R.style.main_menu_animStyle) //添加显示和隐藏的动画
        val width = WindowManager.LayoutParams.MATCH_PARENT
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setLayout(width, height)
        chosePictureDialog!!.show()
        val textViewCancel: TextView = view.findViewById(R.id.cancel_chose)
        textViewCancel.setOnClickListener {
            chosePictureDialog!!.dismiss()
        }

        val textViewTakePic: TextView = view.findViewById(R.id.take_pic)
        // Launching the camera needs camera and storage permission. If any is missing, the
        // explanation dialog and the system request (code 0) are shown together, and
        // onPermissionsGranted later opens the camera for ivType.
        textViewTakePic.setOnClickListener {
            chosePictureDialog?.dismiss()
            val perms = arrayOf(
                Manifest.permission.CAMERA,//相机权限
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE//读写SD卡权限
            )
            if (PermissionUtils.lacksPermissions(this, perms)) {
                showPermissionDialog(
                    true, "相机与存储权限申请说明:",
                    "为了完成账户注册和设备扫码，请允许APP使用您的相机与存储权限"
                )
                // 首次申请权限
                EasyPermissions.requestPermissions(
                    this,
                    "您已关闭相机与存储权限，是否重新打开？",
                    0,
                    *perms
                )
            } else {
                openCamera(ivType)
            }
        }

        val tvChoosePic: TextView = view.findViewById(R.id.chose_pic)
        // The album needs storage permission only. Request code 1 makes onPermissionsGranted open
        // the album once the permission is granted.
        tvChoosePic.setOnClickListener {
            chosePictureDialog?.dismiss()
            val perms = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE//读写SD卡权限
            )
            if (PermissionUtils.lacksPermissions(this, perms)) {
                showPermissionDialog(
                    true, "存储权限申请说明:",
                    "为了完成账户注册和设备扫码，请允许APP使用您的存储权限"
                )
                // 首次申请权限
                EasyPermissions.requestPermissions(
                    this,
                    "您已关闭存储权限，是否重新打开？",
                    1,
                    *perms
                )
            } else {
                openAlbum(type)
            }
        }
    }

    /**
     * 打开相册
     */
    fun openAlbum(type: String) {
        // Opens the system picker for external images. The chosen URI returns in onActivityResult
        // under REQUEST_CODE_PICK_IMAGE and is uploaded for ivType.
        val intentAlbum = Intent(Intent.ACTION_PICK)
        intentAlbum.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*"
        )
        startActivityForResult(intentAlbum, Constant.REQUEST_CODE_PICK_IMAGE)
        ivType = type
    }

    /**
     * 刷新扫码绑定的客户名称
     */
    fun refreshScanBindTitle() {
        // Reads the bound customer name, falling back to the placeholder text. A real name is
        // shown in N1 and the placeholder in F6. onResume calls this, so a name saved by the scan
        // screen appears on return.
        val bindUserName = PreferencesUtil.getInstance().getCodeString(
            "bindUserName",
            resources.getString(R.string.register_bind_default)
        )
        if (bindUserName != resources.getString(R.string.register_bind_default)) {
            getBinding().itemScan.setSubTitle(bindUserName)
                .setSubTitleColor(resources.getColor(R.color.N1))
        } else {
            getBinding().itemScan.setSubTitle(bindUserName)
                .setSubTitleColor(resources.getColor(R.color.F6))
        }
    }


    /**
     * 检查注册信息是否完整
     */
    fun checkForRegister() {
        // Checks the required fields in a fixed order and shows the toast for the first one that
        // fails, then stops. For example, with the company name filled but the boss name empty,
        // only the boss name prompt appears, even if everything after it is missing too.
        val toast = ToastUtils.getInstance()
        if (getBinding().retailerCompanyName.getEditText().isNullOrEmpty()) {   //公司名称不能为空
            toast?.showRemind(R.string.register_enter_company_name)
        } else if (getBinding().retailerBossName.getEditText().isNullOrEmpty()) {
            toast?.showRemind(R.string.register_boss_name_default)
        } else if (getBinding().retailerBossPhone.getEditText().isNullOrEmpty()) {
            toast?.showRemind(R.string.register_boss_phone_default)
        } else if (resources.getString(R.string.register_choose_store_address) == (getBinding().retailerCompanyAddress.getSubTitle())) {
            toast?.showRemind(R.string.register_choose_store_address)
        } else if (getBinding().retailerCompanyStreet.getEditText().isNullOrEmpty()) {
            toast?.showRemind(R.string.register_enter_detail_address)
        } else {
            // The street text is copied into workRange before the photo checks, so it is set even
            // when a later check fails.
            workRange.address = getBinding().retailerCompanyStreet.getEditText()
            // Remaining order of checks: three store photos, then a store type, then a brand (or
            // "其他"), then a bound customer. Only when all pass is doRegister called.
            if (picturePaths.size == 3) {  //门店图片
                if (shopTypeChosen) {    //必须选择门店类型
                    if (bindScanRequired) {
                        // A bound customer is detected by the scan row subtitle differing from the
                        // placeholder text.
                        if (resources.getString(R.string.register_bind_default)
                            != getBinding().itemScan.getSubTitle()
                        ) {
                            doRegister()
                        } else {
                            ToastUtils.getInstance()
                                ?.showRemind(resources.getString(R.string.register_scan_to_bind))
                        }
                    } else {
                        ToastUtils.getInstance()
                            ?.showRemind(resources.getString(R.string.register_brand_type_default))
                    }
                } else {
                    toast?.showRemind(R.string.register_shop_type_default)
                }
            } else {
                toast?.showRemind(R.string.register_store_pic_default)
            }
        }
    }

    /**
     * Rebuilds workRanges as the single workRange entry. Deleting every stored CurrentUser first
     * leaves only the new row after save, and that row is then sent to the presenter.
     */
    fun doRegister() {
        workRanges.clear()
        workRanges.add(workRange)
        LitePal.deleteAll(CurrentUser::class.java)
        val currentUser = CurrentUser()

        // The customer type, work type, work card and bound customer code come from preferences
        // written elsewhere, each defaulting to an empty string.
        currentUser.customerLevel =
            PreferencesUtil.getInstance().getCodeString("customerType", "")
        currentUser.customerName = getBinding().retailerCompanyName.getEditText()
        currentUser.bossName = getBinding().retailerBossName.getEditText()
        currentUser.bossPhone = getBinding().retailerBossPhone.getEditText()
        currentUser.businessLicensePicture = businessLicensePicUrl   //营业执照url
        currentUser.signboardPicture = signboardPicUrl   //店招url
        currentUser.displayAreaPicture = displayAreaPicUrl   //展陈区url
        currentUser.shopPicture = shopPicUrl    //门店图片url
        currentUser.shopTypeId =
            PreferencesUtil.getInstance().getCodeString("shopType", "")   //门店类型ID
        // Without a stored store type the brand ID is sent empty, whatever brandType holds.
        if (PreferencesUtil.getInstance().getCodeString("shopType", "") == "") {
            currentUser.brandNameId = ""
        } else {
            currentUser.brandNameId =
                PreferencesUtil.getInstance().getCodeString("brandType", "")
        }
        currentUser.workTypeId =
            PreferencesUtil.getInstance().getCodeString("workType", "")
        currentUser.workCard =
            PreferencesUtil.getInstance().getCodeString("workCard", "")
        currentUser.parentCustomerCode =
            PreferencesUtil.getInstance().getCodeString("bindUserCode", "")
        // The bound customer name is taken from the scan row's subtitle text.
        currentUser.parentCustomerName = getBinding().itemScan.getSubTitle()
        currentUser.workRange = workRanges
        currentUser.save()
        registerPresenter.toRegisterUserInfo(currentUser)
    }

    /**
     * 检查相机与存储权限，有则打开相机，没有则申请
     */
    fun gainPermission(type: String) {
        // Uses the same permissions and request code 0 as the camera option in the chooser, so a
        // later grant opens the camera for the slot stored in ivType.
        val perms = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (PermissionUtils.lacksPermissions(this, perms)) {
            showPermissionDialog(
                true, "相机与存储权限申请说明:",
                "为了完成账户注册和设备扫码，请允许APP使用您的相机与存储权限"
            )
            EasyPermissions.requestPermissions(
                this,
                "您已关闭相机与存储权限，是否重新打开？",
                0,
                *perms
            )
        } else {
            openCamera(type)
        }
    }

    /**
     * Posts CloseOther so that other screens listening for it can close, then opens login and
     * finishes this screen.
     */
    override fun gotoMain() {
        EventBus.getDefault().post(CloseOther("close"))
        ARouter.getInstance()
            .build("/activity/LoginActivity").navigation()
        finish()
    }

    /**
     * 显示退出提示框
     */
    fun showExitDialog() {
        // The dialog is built once and reused. Confirming opens the role-type screen and finishes
        // this one; cancelling only dismisses the dialog.
        if (exitDialog != null) {
            exitDialog?.show()
        } else {
            exitDialog = CommonDialog.Builder(this)
                .setMessage(resources.getString(R.string.register_back_msg))
                .setOnConfirmClickListener(resources.getString(R.string.common_yes)) {
                    exitDialog?.dismiss()
                    ARouter.getInstance()
                        .build("/userModule/ChoseRoleTypeActivity").navigation()
                    finish()
                }.setOnCancelClickListener(resources.getString(R.string.common_no)) {
                    exitDialog?.dismiss()
                }.build().shown()
        }
    }

    /**
     * 打开相机
     */
    fun openCamera(type: String) {
        // The photo goes to DCIM/Camera under external storage, named after the current time in
        // milliseconds plus ".jpg". The parent folder is created if it is missing.
        val mFilePath =
            Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
        photoName = (System.currentTimeMillis()).toString() + ""
        val tempFile = File(mFilePath, "$photoName.jpg")
        // 如果文件不存在
        if (tempFile.parentFile?.exists() == false) {
            // 创建父文件夹
            tempFile.parentFile?.mkdirs()
        }
        val file = tempFile

        //适配7.0
        val imageUri: Uri?    //图片路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(
                this@RegistrationRetailerActivity,
                packageName + ".fileprovider",
                file
            )
        } else {
            imageUri = Uri.fromFile(file)
        }

        val intentPhoto = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // If no app can handle the capture intent, nothing is launched and no result arrives,
        // though ivType is still updated.
        if (intentPhoto.resolveActivity(packageManager) != null) {
            //设置系统相机拍摄
            intentPhoto.action = MediaStore.ACTION_IMAGE_CAPTURE
            //去拍照,拍照的结果存到imageUri所对应的路径中
            intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            startActivityForResult(intentPhoto, Constant.REQUEST_CODE_IMAGE_CAPTURE)
        }
        ivType = type
    }

    /**
     * 上传图片
     */
    fun uploadfile(param: String, file: File) {
        // Sends a multipart request with three parts: "type" set to "upload", "fileName", and the
        // file itself under "file".
        val type_stype = MediaType.parse("image/*")
        val requestFile = RequestBody.create(type_stype, file)
        val fileName = file.name
        val body =
            MultipartBody.Part.createFormData("file", fileName, requestFile)
        val parts: MutableList<MultipartBody.Part> = java.util.ArrayList()
        parts.add(MultipartBody.Part.createFormData("type", "upload"))
        parts.add(MultipartBody.Part.createFormData("fileName", fileName))
        parts.add(body)

        RetrofitManager.service.upLoadPicFile(parts)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : Observer<BaseResponse<UploadFileBean>> {
                override fun onSubscribe(d: Disposable) {}
                // Only the response code "100000" counts as success and passes the returned URL to
                // refreshPic; any other code shows the server's desc, and a network error shows a
                // fixed message.
                override fun onNext(data: BaseResponse<UploadFileBean>) {
                    if (data.code == "100000") {
                        val fileUrl = data.data.fileUrl
                        refreshPic(param, fileUrl)
                    } else {
                        ToastUtils.getInstance()?.showRemind(data.desc)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.getInstance()?.showRemind("图片上传失败")
                }

                override fun onComplete() {}
            })
    }

    /**
     * 刷新图片
     */
    fun refreshPic(param: String, fileUrl: String) {
        // Loads the URL with 5-pixel rounded corners into the matching image, shows its close
        // icon, and records the URL. A param outside the four slot names does nothing.
        when (param) {
            "ivBusiness" -> {
                Glide.with(this@RegistrationRetailerActivity)
                    .load(fileUrl)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(5)))
                    .placeholder(R.mipmap.iv_upload_default)
                    .into(getBinding().ivBusiness)
                getBinding().ivBusinessClose.visibility = View.VISIBLE
                businessLicensePicUrl = fileUrl
            }
            "ivStore1" -> {
                Glide.with(this@RegistrationRetailerActivity)
                    .load(fileUrl)
                    .apply(
                        RequestOptions.bitmapTransform(RoundedCorners(5))
                            .placeholder(R.mipmap.iv_pic_default)
                    )
                    .into(getBinding().ivStore1)
                getBinding().ivStore1Close.visibility = View.VISIBLE
                signboardPicUrl = fileUrl
                picturePaths[0] = fileUrl
            }
            "ivStore2" -> {
                Glide.with(this@RegistrationRetailerActivity)
                    .load(fileUrl)
                    .apply(
                        RequestOptions.bitmapTransform(RoundedCorners(5))
                            .placeholder(R.mipmap.iv_pic_default)
                    )
                    .into(getBinding().ivStore2)
                getBinding().ivStore2Close.visibility = View.VISIBLE
                displayAreaPicUrl = fileUrl
                picturePaths[1] = fileUrl
            }
            "ivStore3" -> {
                Glide.with(this@RegistrationRetailerActivity)
                    .load(fileUrl)
                    .apply(
                        RequestOptions.bitmapTransform(RoundedCorners(5))
                            .placeholder(R.mipmap.iv_pic_default)
                    )
                    .into(getBinding().ivStore3)
                getBinding().ivStore3Close.visibility = View.VISIBLE
                shopPicUrl = fileUrl
                picturePaths[2] = fileUrl
            }
        }
    }

    /**
     * 检查位置权限，有则获取位置，没有则申请
     */
    @SuppressLint("CheckResult")
    fun requestLocationPermission() {
        // With location permission already held, this shows loading, prompts for GPS if it is off,
        // and starts the client. Otherwise it asks the system (code 2) and shows the explanation
        // dialog; a grant repeats the same steps in onPermissionsGranted.
        val perms = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (EasyPermissions.hasPermissions(BaseApp.context, *perms)) {
            showLoading("定位中…")
            Log.i("kkkk", "initPermission::有位置权限")

            showGpsDialog()   //检查GPS是否打开
            setupLocationClient()
            Log.i("kkkk", "initPermission::开始定位权限")
            mLocationClient!!.startLocation()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                2
            )
            showPermissionDialog(
                true, resources.getString(R.string.permission_location_title),
                resources.getString(R.string.permission_location_desc)
            )
        }
    }

    /**
     * Sets up a repeating high-accuracy request every 1000 ms, with address info, an 18000 ms
     * timeout and no cache. onLocationChanged stops the client once a fix with province and city
     * arrives.
     */
    fun setupLocationClient() {
        // As on the home screen, the SDK refuses to create a client before it is told of the
        // privacy consent.
        AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true)
        AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true)
        //初始化客户端
        mLocationClient = AMapLocationClient(getApplicationContext())
        //设置定位回调监听
        mLocationClient!!.setLocationListener(this)

        //初始化AMapLocationClientOption对象
        mLocationOption = AMapLocationClientOption()

        //设置定位模式为高精度模式
        mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)

        //设置是否只定位一次
        mLocationOption!!.setOnceLocation(false)

        //设置是否返回地址信息
        mLocationOption!!.setNeedAddress(true)

        mLocationOption!!.setOnceLocationLatest(false)

        //允许模拟位置
        mLocationOption!!.setMockEnable(true)

        //请求超时时间，单位是毫秒
        mLocationOption!!.setHttpTimeOut(18000)

        //关闭定位缓存
        mLocationOption!!.setLocationCacheEnable(false)

        //设置定位间隔,单位毫秒
        mLocationOption!!.setInterval(1000)

        //给定位客户端对象设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)
    }

    /**
     * 显示提示dialog
     */
    fun showPermissionDialog(flag: Boolean, title: String?, message: String?) {
        // A true flag builds and shows a new dialog and replaces the stored reference. A false
        // flag dismisses only the dialog that is currently stored.
        if (flag) {
            commonPermissionDialog =
                CommonPermissionDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .build().shown()
        } else {
            commonPermissionDialog?.dismiss()
        }
    }

    /***
     *  权限申请成功回调
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Each branch runs its follow-up only when the listed permissions are among those granted.
        // Code 0 needs the camera permission, code 1 needs both storage permissions, and code 2
        // needs both location permissions.
        if (requestCode == 0 && perms.isNotEmpty()
            && perms.contains(Manifest.permission.CAMERA)
        ) {
            showPermissionDialog(false, "", "")
            openCamera(ivType)
        } else if (requestCode == 1 && perms.isNotEmpty()
            && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
            && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            showPermissionDialog(false, "", "")
            openAlbum(ivType)
        } else if (requestCode == 2 && perms.isNotEmpty()
            && perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)
            && perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            showPermissionDialog(false, "", "")
            Log.i("kkkk", "initPermission::申请位置权限")
            showLoading("定位中…")

            showGpsDialog()   //检查GPS是否打开
            setupLocationClient()
            mLocationClient!!.startLocation()
        }
    }

    /**
     * 显示GPS提示dialog
     */
    fun showGpsDialog() {
        // Prompts only when LocationUtils reports location is off. Confirming opens the system
        // location settings under GPS_REQUEST_CODE, which onActivityResult does not handle. A new
        // dialog is built on each call.
        if (!LocationUtils.isOPen(this)) {
            gpsDialog = CommonDialog.Builder(this)
                .setMessage(resources.getString(R.string.permission_gps))
                .setOnConfirmClickListener(resources.getString(R.string.common_yes)) {
                    //跳转GPS设置界面
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(intent, Constant.GPS_REQUEST_CODE)
                    gpsDialog?.dismiss()
                }.setOnCancelClickListener(resources.getString(R.string.common_no)) {
                    gpsDialog?.dismiss()
                }
                .build().shown()
        }
    }

    /***
     *  权限申请被拒绝回调
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The camera and album denial dialogs are cached until confirmed; confirming clears the
        // field so the next denial builds a new dialog. A location denial (code 2) shows the
        // settings hint.
        if (requestCode == 0) {  //选取拍照时，相机权限申请
            if (permissionDialogCamera == null) {
                permissionDialogCamera =
                    CommonDialog.Builder(this)
                        .setMessage(resources.getString(R.string.permission_camera_denied))
                        .setOnConfirmClickListener(resources.getString(R.string.common_ok)) {
                            permissionDialogCamera?.dismiss()
                            commonPermissionDialog?.dismiss()
                            permissionDialogCamera = null
                        }.build().shown()
            } else {   //重新申请权限
                permissionDialogCamera?.show()
            }
        } else if (requestCode == 1) {
            if (permissionDialogAlbum == null) {
                permissionDialogAlbum =
                    CommonDialog.Builder(this)
                        .setMessage(resources.getString(R.string.permission_album_denied))
                        .setOnConfirmClickListener(resources.getString(R.string.common_ok)) {
                            permissionDialogAlbum?.dismiss()
                            commonPermissionDialog?.dismiss()
                            permissionDialogAlbum = null
                        }.build().shown()
            } else {   //重新申请权限
                permissionDialogAlbum?.show()
            }
        } else if (requestCode == 2) {
            showGoSettingDialog(this, resources.getString(R.string.permission_location_denied))
        }
    }

    /**
     *  跳转到权限设置页面提示
     */
    fun showGoSettingDialog(context: Context?, str: String?) {
        // Confirming dismisses this hint and the permission explanation dialog; it does not open
        // settings itself.
        commonToSettingDialog =
            CommonDialog.Builder(context).setMessage(str)
                .setOnConfirmClickListener(resources.getString(R.string.common_ok)) {
                    commonToSettingDialog?.dismiss()
                    commonPermissionDialog?.dismiss()
                }.build().shown()
    }

    override fun start() {
    }

    override fun dismissLoading() {
        hideLoading()
    }

    /**
     * Store types from the presenter replace the adapter's data.
     */
    override fun setStoreTypeData(data: ArrayList<ShopTypeBean.ShopType>) {
        storeTypeAdapter?.setTypeData(data)
    }

    /**
     * Called after getSellType; it refreshes the brand list for the store type just picked.
     */
    override fun setSellTypeData(data: ArrayList<BrandTypeBean.BrandType>) {
        sellTypeAdapter?.setTypeData(data)
    }

    override fun showError(msg: String, errorCode: Int) {
        ToastUtils.getInstance()?.showRemind(msg)
    }

    /**
     * Handles three results: a camera photo, an album image, and the address picker.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constant.REQUEST_CODE_IMAGE_CAPTURE) {
            if (resultCode == RESULT_OK) {
                //用于保存调用相机拍照后所生成的文件
                val mFilePath =
                    Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
                val tempFile = File(mFilePath, "$photoName.jpg")
                val file = tempFile
                //拍照后通知系统相册更新
                sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)
                    )
                )
                // Luban compresses the photo before upload. ignoreBy(100) leaves files under 100
                // KB uncompressed, and a compression error leads to no upload and no message.
                Luban.with(this)
                    .load(file)
                    .ignoreBy(100)
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {

                        }

                        // The upload uses the ivType current at the moment compression finishes.
                        override fun onSuccess(file: File?) {
                            uploadfile(ivType, file!!)
                        }

                        override fun onError(e: Throwable?) {

                        }
                    })
                    .launch()
            }
        } else if (requestCode == Constant.REQUEST_CODE_PICK_IMAGE) {  //选择相册
            if (resultCode == RESULT_OK) {
                //Android 10
                val uri = data?.data
                // The picked content URI is converted to a File before uploading for ivType.
                val file = FileExchangeUtils.uriToFileApiQ(uri, this)
                uploadfile(ivType, file!!)
            }
        } else if (requestCode == 101 && resultCode == 101) {
            // Region fields are copied one by one into the existing workRange instead of replacing
            // it. This keeps the latitude, longitude and address that other steps have set.
            if (data != null && data.getSerializableExtra("workRange") != null) {
                cityIdList.clear()
                provinceIdList.clear()
                val workScope = data.getStringExtra("workScope")
                if (workScope != null) {
                    getBinding().retailerCompanyAddress.setSubTitle(workScope)
                        .setSubTitleColor(resources.getColor(R.color.N1))
                }
                val workRange1: CurrentUser.WorkRange =
                    data.getSerializableExtra("workRange") as CurrentUser.WorkRange   //取出
                workRange.provinceId = workRange1.provinceId
                workRange.province = workRange1.province
                workRange.cityId = workRange1.cityId
                workRange.city = workRange1.city
                workRange.areaId = workRange1.areaId
                workRange.area = workRange1.area
                workRange.streetId = workRange1.streetId
                workRange.street = workRange1.street
                // Each list now holds just the picked city ID or province ID, and these are passed
                // to the scan screen.
                cityIdList.add(workRange.cityId)
                provinceIdList.add(workRange.provinceId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so a customer bound on the scan screen shows up on return.
        refreshScanBindTitle()
    }

    /**
     * 点击Back键时的响应方式：弹出Dialog询问是否退出
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key shows the exit dialog; the method returns false for every key, including
        // back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //点击后退键

            showExitDialog()   //弹出退出提示框
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        exitDialog = null
        commonPermissionDialog = null
        commonToSettingDialog = null
        chosePictureDialog = null
        // Clears the bound customer and address from preferences so the next registration starts
        // without them.
        PreferencesUtil.getInstance().putCodeString("bindUserCode", "")
        PreferencesUtil.getInstance().putCodeString(
            "bindUserName",
            resources.getString(R.string.register_bind_default)
        )
        PreferencesUtil.getInstance().putCodeString("companyAddress", "")
    }

    /**
     * A fix with errorCode 0 and a non-empty province and city hides loading, stops the client and
     * saves the coordinates. A fix missing either waits for the next update, 1000 ms later. A
     * non-zero errorCode shows and logs the error while the client keeps running.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        Log.i("kkkk", "定位回调执行")
        if (aMapLocation != null) {
            Log.i("kkkk", "定位回调执行111")
            if (aMapLocation.errorCode == 0) {
                //可在其中解析amapLocation获取相应内容。
                Log.i("LocalLOG", "----------------------------")
                Log.i("LocalLOG", "经纬度：" + aMapLocation.getLatitude())
                Log.i("LocalLOG", "经纬度：" + aMapLocation.getLongitude())
                Log.i("LocalLOG", "省：" + aMapLocation.getProvince())
                Log.i("LocalLOG", "市：" + aMapLocation.getCity())
                Log.i("LocalLOG", "区：" + aMapLocation.getDistrict())
                Log.i("LocalLOG", "------------------------------")
                if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(aMapLocation.province)
                    && !com.alibaba.android.arouter.utils.TextUtils.isEmpty(aMapLocation.city)
                ) {
                    hideLoading()
                    mLocationClient!!.stopLocation()

                    Log.i("LocalLOG", "--------------------------------")
                    Log.i("LocalLOG", "经纬度：" + aMapLocation.getLatitude())
                    Log.i("LocalLOG", "经纬度：" + aMapLocation.getLongitude())
                    Log.i("LocalLOG", "省：" + aMapLocation.getProvince())
                    Log.i("LocalLOG", "市：" + aMapLocation.getCity())
                    Log.i("LocalLOG", "----------------------------------")
                    Log.i("LocalLOG", aMapLocation.address)
                    saveAddress(
                        aMapLocation.latitude.toString(),
                        aMapLocation.longitude.toString()
                    )
                    mLocationClient!!.stopLocation()
                }
            } else {
                //定位失败时，提示错误信息
                ToastUtils.getInstance()?.showRemind(aMapLocation.errorInfo)
                Logger.e(
                    "AmapError",
                    "location Error, ErrCode:"
                            + aMapLocation.errorCode + ", errInfo:"
                            + aMapLocation.errorInfo
                )
            }
        }
    }

    /**
     * The coordinates are stored as strings in workRange and saved with it in doRegister.
     */
    fun saveAddress(latitude: String, longitude: String) {
        workRange.latitude = latitude
        workRange.longitude = longitude
    }

}
