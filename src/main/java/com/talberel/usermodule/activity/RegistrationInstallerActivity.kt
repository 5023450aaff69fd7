/*
 * Drives the installer registration screen. The user enters a name, picks one work type, fills one
 * or more work-scope rows through an address picker, optionally uploads a work-card photo, and
 * binds a customer through a scan page. Address results arrive in onActivityResult and are kept in
 * three index-aligned lists (workRanges, cityIdList, provinceIdList) alongside scopeList. Photos
 * come from the camera or gallery after a permission round trip, then go through uploadfile, and
 * refreshPic stores the returned URL. checkForRegister gates doRegister, which saves a CurrentUser
 * locally and hands it to the presenter; the presenter calls back into gotoMain or showError.
 */
package com.talberel.usermodule.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talberel.base.adapter.ViewHolder
import com.talberel.base.base.BaseActivity
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.Constant
import com.talberel.common.dialog.CommonDialog
import com.talberel.common.dialog.CommonPermissionDialog
import com.talberel.common.event.CloseOther
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.common.registerbean.UploadFileBean
import com.talberel.common.registerbean.WorkTypeBean
import com.talberel.common.toast.ToastUtils
import com.talberel.common.userbean.CurrentUser
import com.talberel.common.userbean.RegisterAddressBean
import com.talberel.common.utils.FileExchangeUtils
import com.talberel.common.utils.PermissionUtils
import com.talberel.common.utils.WordInputFilter
import com.talberel.common.widget.CommonBtnView
import com.talberel.common.widget.CommonItemTxt
import com.talberel.common.widget.CommonTitleView
import com.talberel.lib_base.rx.SchedulerUtils
import com.talberel.usermodule.R
import com.talberel.usermodule.adapter.WorkScopesAdapter
import com.talberel.usermodule.adapter.WorkTypeAdapter
import com.talberel.usermodule.contract.RegisterInstallerConstract
import com.talberel.usermodule.databinding.ActivityChoseInstallerBinding
import com.talberel.usermodule.presenter.RegisterInstallerPresenter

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

@Route(path = "/userModule/RegistrationInstallerActivity")
class RegistrationInstallerActivity : BaseActivity<ActivityChoseInstallerBinding>(), CommonTitleView.OnClickCommonTitle, CommonBtnView.OnCallBackClickListener, RegisterInstallerConstract.View {
    /**
     * Time of the last accepted register tap, compared against CLICK_DELAY in onCallBackClick; it
     * starts at 0, so the first tap always passes.
     */
    private var lastClickTime: Long = 0
    var commonPermissionDialog: CommonPermissionDialog? = null    // 权限说明
    var permissionDialogCamera: CommonDialog? = null         // 相机权限被拒绝时的弹窗
    var permissionDialogAlbum: CommonDialog? = null          // 读写权限被拒绝时的弹窗
    /**
     * Set only when a work-type cell is tapped and never cleared; checkForRegister refuses to
     * register while it is false.
     */
    private var workTypeSelected = false
    private var scopeAdapter: WorkScopesAdapter? = null
    private var workTypeAdapter: WorkTypeAdapter? = null
    private var scopeRecyclerView: RecyclerView? = null
    private var workTypeRecyclerView: RecyclerView? = null
    /**
     * The work-type button currently highlighted, kept so that the next pick can restore its
     * default look.
     */
    private var selectedTypeButton: Button? = null
    private var clickedTypeButton: Button? = null
    var chosePictureDialog: Dialog? = null
    private var backDialog: CommonDialog? = null
    /**
     * Minimum gap in milliseconds between two accepted register taps.
     */
    val CLICK_DELAY = 2000
    /**
     * Work-card image URL returned by the upload; empty means no card. Set by refreshPic, cleared
     * by the close icon, and read by doRegister.
     */
    private var workCardUrl = ""
    private var uploadDisposable: Disposable? = null
    var ivType = ""       //标识当前上传的图片
    /**
     * Index-aligned with cityIdList and provinceIdList, one entry per scope row that has an
     * address. The three are edited together and set to null in onDestroy.
     */
    private var workRanges: ArrayList<CurrentUser.WorkRange>? = ArrayList()  //工作范围
    var cityIdList: ArrayList<String>? = ArrayList()    //城市id
    var provinceIdList: ArrayList<String>? = ArrayList()  //省份id
    private val presenter: RegisterInstallerPresenter by lazy {
        RegisterInstallerPresenter()
    }
    /**
     * Handed to WorkTypeAdapter in initData; fresh data from the presenter goes through
     * setTypeData rather than this list.
     */
    var mTypeData = ArrayList<WorkTypeBean.WorkType>()
    /**
     * One row per work-scope entry shown in the list; a row whose scopeItem is "" has no address
     * chosen yet.
     */
    var scopeList = ArrayList<RegisterAddressBean>()
    /**
     * Row whose address picker is open; -1 means none, and onActivityResult ignores results while
     * it is -1.
     */
    var selectPosition = -1
    private val linearLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }
    private val gridLayoutManager by lazy {
        StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
    }
    /**
     * Base name of the camera output file. openCamera replaces it with the current time before
     * launching the camera, and the capture result rebuilds the same path from it, so the two must
     * stay in step.
     */
    private var photoName = "test"

    override fun dismissLoading() {
    }

    override fun start() {}

    /**
     * Replaces any stored CurrentUser with one built from the form and preferences, then sends it
     * to the presenter. workTypeId is the adapter position string stored by the work-type click,
     * and parentCustomerName is the scan row's subtitle text.
     */
    fun doRegister() {
        //清空user表
        LitePal.deleteAll(CurrentUser::class.java)
        //将注册数据存入数据库
        var user = CurrentUser()
        user.apply {
            customerLevel = PreferencesUtil.getInstance().getCodeString("customerType", "")
            customerName = binding.installerName.getEditText()
            workTypeId = PreferencesUtil.getInstance().getCodeString("workType", "")
            workCard = workCardUrl
            parentCustomerCode = PreferencesUtil.getInstance().getCodeString("bindUserCode", "")
            parentCustomerName = binding.itemScan.getSubTitle()
            workRange = workRanges
        }
        user.save()
        presenter.toRegisterUserInfo(user)
    }

    /**
     * Called by the presenter after registration. It posts CloseOther so that other screens
     * listening for it can close, then opens login and finishes this activity.
     */
    override fun gotoMain() {
        EventBus.getDefault().post(CloseOther("close"))
        ARouter.getInstance().build("/activity/LoginActivity").navigation()
        finish()
    }

    /**
     * Returns false as soon as any row has an empty scopeItem. An empty list yields true because
     * 0..-1 is an empty range, so callers that need at least one row check size separately.
     */
    fun checkListContent(list: ArrayList<RegisterAddressBean>): Boolean {
        for (idx in 0..(list.size - 1)) {
            if (list[idx].scopeItem == "") {
                return false
            }
        }
        return true
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Address picker result: both the request code and the result code must be 101, and both
        // extras must be present.
        if (requestCode == 101 && resultCode == 101) {
            if (data != null) {
                if (!data.getStringExtra("workScope").equals("") && data.getSerializableExtra("workRange") != null) {
                    // Example: with rows 0 and 1 each holding an address, editing row 1 replaces
                    // scopeList[1], removes index 1 from the three id lists, then inserts the new
                    // range back at index 1 through the else branch, since 1 > 1 is false.
                    if (scopeList.size > selectPosition && selectPosition != -1) {
                        scopeList[selectPosition] = RegisterAddressBean(data.getStringExtra("workScope"))
                        scopeAdapter?.notifyDataSetChanged()
                        // Drops the old range only when this row already had one, so re-picking an
                        // address replaces the entry instead of adding a second.
                        if (workRanges!!.size > selectPosition && workRanges!![selectPosition] != null) {
                            workRanges?.removeAt(selectPosition)
                            cityIdList?.removeAt(selectPosition)
                            provinceIdList?.removeAt(selectPosition)
                        }
                        // Builds a fresh WorkRange from the extra's province, city, area and
                        // street fields instead of keeping the deserialized object.
                        var range = CurrentUser.WorkRange()
                        range.provinceId = (data.getSerializableExtra("workRange") as CurrentUser.WorkRange).provinceId
                        range.province = (data.getSerializableExtra("workRange") as CurrentUser.WorkRange).province
                        range.cityId = (data.getSerializableExtra("workRange") as CurrentUser.WorkRange).cityId
                        range.city = (data.getSerializableExtra("workRange") as CurrentUser.WorkRange).city
                        range.areaId = (data.getSerializableExtra("workRange") as CurrentUser.WorkRange).areaId
                        range.area = (data.getSerializableExtra("workRange") as CurrentUser.WorkRange).area
                        range.streetId = (data.getSerializableExtra("workRange") as CurrentUser.WorkRange).streetId
                        range.street = (data.getSerializableExtra("workRange") as CurrentUser.WorkRange).street
                        // For a new row such as index 2 with two stored ranges, 2 > 2 is false, so
                        // the else branch adds at index 2, which equals the list size.
                        if (selectPosition > workRanges!!.size && selectPosition >= 0) {
                            workRanges?.add(range)
                            cityIdList?.add(range.cityId)
                            provinceIdList?.add(range.provinceId)
                        } else {
                            workRanges?.add(selectPosition, range)
                            cityIdList?.add(selectPosition, range.cityId)
                            provinceIdList?.add(selectPosition, range.provinceId)
                        }
                    }
                }
            }
        } else if (requestCode == Constant.REQUEST_CODE_IMAGE_CAPTURE) { //拍照
            if (resultCode == RESULT_OK) {
                // Rebuilds the path openCamera wrote to from the same photoName; it must match or
                // the file will not be found.
                val path = Environment.getExternalStorageDirectory()
                    .toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
                val files = File(path, "$photoName.jpg")
                //最后通知图库更新
                sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(files)))
                // Luban compresses the capture before upload; its ignoreBy threshold is in KB, so
                // images up to 100 KB are passed through as they are. A compression error ends the
                // flow without an upload or a message.
                Luban.with(this).load(files).ignoreBy(100).setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(file: File) {
                        uploadfile(ivType, file)
                    }

                    override fun onError(e: Throwable) {
                    }
                }).launch()
            }
        } else if (requestCode == Constant.REQUEST_CODE_PICK_IMAGE) {       //相册
            if (resultCode == RESULT_OK) {
                // Converts the picked content URI to a File. The non-null assertion throws if the
                // conversion returns null, for example when data is null.
                val files = FileExchangeUtils
                        .uriToFileApiQ((if (data != null) data.data else null), this)
                uploadfile(ivType, files!!)
            }
        }
    }

    /**
     * The title bar back icon asks for confirmation through the same dialog as the hardware back
     * key.
     */
    override fun callTitleBack(position: Int) {
        if (position == R.id.com_title_back) {
            showBackDialog()
        }
    }

    override fun onCallBackClick(position: Int) {
        if (position == R.id.common_btn) {
            //如果两次点击时间<设定的时间，则认为是快速点击
            val currentTime = Calendar.getInstance().timeInMillis
            // Example: accepted taps at 1000 ms and 2500 ms differ by 1500, which is not above
            // 2000, so the second is dropped and lastClickTime stays at 1000.
            if (currentTime - lastClickTime > CLICK_DELAY) {
                lastClickTime = currentTime
                checkForRegister()
            }
        }
    }

    fun initClick() {
        binding.addWorkArea.setOnClickListener {
            // New rows start with an empty scopeItem, which blocks scanning and registering until
            // an address is picked.
            scopeList.add(RegisterAddressBean(""))
            scopeAdapter?.notifyDataSetChanged()
        }
        // Only registered if workTypeAdapter already exists, that is, when initData ran before
        // initView calls this.
        workTypeAdapter?.setWorkTypeItemClickListener(object : WorkTypeAdapter.WorkTypeItemClickListener {             //工作类型item
            override fun onWorkTypeItemClickListener(position: Int, name: String, holder: ViewHolder) {
                clickedTypeButton = holder.getView(R.id.click_item)
                // Tapping the already-selected cell does nothing. A different cell gets the
                // highlight, and the previous one reverts.
                if (selectedTypeButton != clickedTypeButton) {                   //切换工作类型
                    clickedTypeButton?.background = resources.getDrawable(R.drawable.common_conner5_round_g3)   //最新选择
                    clickedTypeButton?.setTextColor(resources.getColor(R.color.C1))
                    if (selectedTypeButton != null) {                        //还原之前选择的工作类型
                        selectedTypeButton?.background = resources.getDrawable(R.drawable.common_conner5_round_f5f5f5)
                        selectedTypeButton?.setTextColor(resources.getColor(R.color.N1))
                    }
                    selectedTypeButton = clickedTypeButton
                    workTypeSelected = true
                    // Stores the adapter position as a string; doRegister later sends it as
                    // workTypeId.
                    PreferencesUtil.getInstance().putCodeString("workType", position.toString())
                }
            }
        })
        binding.ivInstaller.setOnClickListener {           //上传图片
            showPicChoseDialog("ivInstaller")
        }
        binding.ivInstallerClose.setOnClickListener {
            // Resets the placeholder and hides the close icon, and clears workCardUrl so
            // doRegister saves no card.
            binding.ivInstaller.setImageResource(R.mipmap.iv_upload_default)
            binding.ivInstallerClose.visibility = View.GONE
            workCardUrl = ""
            PreferencesUtil.getInstance().putCodeString("workCard", "")  //销毁工作单卡数据
        }
        binding.itemScan.setOnClickCommonListener(object : CommonItemTxt.OnClickTxtCommmonListener {
            override fun onClickTxtCommon() {
                //跳转至扫码页面
                if (checkListContent(scopeList)) {
                    ARouter.getInstance().build("/scanModule/ScanActivity").withString("scanType", "customer").withStringArrayList("cityIdList", cityIdList).withStringArrayList("provinceIdList", provinceIdList).navigation()
                } else {
                    val msg = resources.getString(R.string.register_first_choose_work_address)
                    ToastUtils.getInstance()?.showRemind(msg)
                }
            }
        })
    }

    /**
     * Must run before initView, which attaches workTypeAdapter to its RecyclerView and registers
     * its click listener.
     */
    override fun initData() {
        workTypeAdapter = WorkTypeAdapter(this, mTypeData)
    }

    override fun initView() {
        // Attached before getWorkType so that the presenter can call setWorkTypeData or showError
        // back on this view.
        presenter.attachView(this)
        binding.roleTitleForBack.setTitle(resources.getString(R.string.register_role_title_installer), 0).setOnClickCommonTitle(this)
        binding.installerName.setTitleText(resources.getString(R.string.mine_customer_name))
                .setEditTextHint(resources.getString(R.string.register_default_installer_name))
                .setLineVisiable(View.GONE)   //名称
        binding.installerName.findViewById<EditText>(R.id.et_item).setFilters(arrayOf(WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"), InputFilter.LengthFilter(200)))       //过滤emoji，限制最大200字
        scopeRecyclerView = binding.workScopeRecyclerView           //工作范围列表
        workTypeRecyclerView = binding.workTypeRecyclerView         //工作类型列表
        // Three-column staggered grid for work types; the scope list further down uses a vertical
        // linear layout.
        workTypeRecyclerView?.adapter = workTypeAdapter
        workTypeRecyclerView?.layoutManager = gridLayoutManager
        binding.itemScan.setTxtTitle(resources.getString(R.string.register_scan_bind_customer))  //末级客户
        binding.itemScan.setSubTitleColor(resources.getColor(R.color.N4))
        binding.itemScan.setSubTitle(resources.getString(R.string.register_bind_default))
        binding.itemScan.setRightImageSource(R.mipmap.register_retailer_scan_icon)
                .setLineVisiable(View.GONE)
        binding.commonRegisterBtn.findViewById<Button>(R.id.common_btn).setText(R.string.register_sign_up)
        binding.commonRegisterBtn.setOnCallBackClickListener(this)
        initClick()
        presenter.getWorkType()

        // Starts with one empty row, so the form opens with a single unfilled scope entry.
        scopeList?.add(RegisterAddressBean(""))   //初始化工作范围
        scopeAdapter = WorkScopesAdapter(this, scopeList)
        scopeRecyclerView?.adapter = scopeAdapter
        scopeRecyclerView?.layoutManager = linearLayoutManager
        scopeAdapter?.setOnItemClickListener(object : WorkScopesAdapter.OnItemClickListener {
            override fun onScopeItemClick(item: RegisterAddressBean?, position: Int) {
                ARouter.getInstance().build("/userModule/ChoseAddressActivity").navigation(this@RegistrationInstallerActivity, 101) //去选择地址
                // Set after launching the picker; the result arrives later, so onActivityResult
                // still sees this index.
                selectPosition = position
            }
        })
        scopeAdapter?.setOnRemoveClickListener(object : WorkScopesAdapter.OnRemoveClickListener {
            // Removes the row, and also its range and ids when it had one. Index alignment holds
            // only while rows with addresses come before empty ones, since the id lists are
            // shorter than scopeList otherwise.
            override fun onScopeItemRemoveClick(index: Int) {
                scopeList?.removeAt(index)
                if (workRanges!!.size > index) {
                    workRanges?.removeAt(index)
                    cityIdList?.removeAt(index)
                    provinceIdList?.removeAt(index)
                }
                scopeAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Checks in order: non-empty name, a chosen work type, at least one scope row with every row
     * filled, and a bound customer. The first failing check shows its own reminder, and doRegister
     * runs only when all four pass.
     */
    fun checkForRegister() {
        if (!TextUtils.isEmpty(binding.installerName.getEditText())) {
            if (workTypeSelected) {
                if (scopeList.size > 0 && checkListContent(scopeList)) {
                    // An unbound customer is detected by the scan row still showing the default
                    // placeholder text that refreshBindName and onDestroy use.
                    if (!resources.getString(R.string.register_bind_default).equals(binding.itemScan.getSubTitle())) {
                        doRegister()
                    } else ToastUtils.getInstance()?.showRemind(resources?.getString(R.string.register_scan_to_bind))
                } else ToastUtils.getInstance()?.showRemind(resources?.getString(R.string.register_work_scope_default))
            } else ToastUtils.getInstance()?.showRemind(R.string.register_work_type_default)
        } else {
            ToastUtils.getInstance()?.showRemind(R.string.register_enter_installer_name)
        }
    }

    override fun setWorkTypeData(data: ArrayList<WorkTypeBean.WorkType>) {
        workTypeAdapter?.setTypeData(data)
    }

    /**
     * Only the "ivInstaller" key is handled; any other key leaves the screen unchanged.
     */
    fun refreshPic(param: String, fileUrl: String) {
        when (param) {
            "ivInstaller" -> {    //修改图片
                // Glide shows the uploaded image from its URL with 5-pixel rounded corners, and
                // the close icon appears so that it can be cleared.
                Glide.with(this).load(fileUrl).apply(RequestOptions.bitmapTransform(RoundedCorners(5))).placeholder(R.mipmap.iv_upload_default).into(binding.ivInstaller)
                binding.ivInstallerClose.visibility = View.VISIBLE
                // This URL is what doRegister saves as workCard. Clearing the image through
                // ivInstallerClose resets it.
                workCardUrl = fileUrl
            }
        }
    }

    /**
     * Runs on every resume, so a name stored while the scan page was open shows up on return.
     * Anything other than the default placeholder counts as bound and gets the N1 color; the
     * placeholder gets F6.
     */
    private fun refreshBindName() {
        val bindUserName = PreferencesUtil.getInstance().getCodeString("bindUserName", resources.getString(R.string.register_bind_default))  //验码推荐获取客户名称
        if (!bindUserName.equals(resources.getString(R.string.register_bind_default))) {     //已绑定客户
            binding.itemScan.setSubTitle(bindUserName).setSubTitleColor(resources.getColor(R.color.N1))    //刷新客户名称，占位件更换为有字状态
        } else {                                //未绑定客户
            binding.itemScan.setSubTitle(bindUserName).setSubTitleColor(resources.getColor(R.color.F6))
        }
    }

    override fun showError(msg: String, errorCode: Int) {
        ToastUtils.getInstance()?.showRemind(msg)
    }

    override fun layoutId(): Int {
        return R.layout.activity_chose_installer
    }

    /**
     * Records which image is being set before either source is chosen. The dialog and its three
     * button listeners are built on the first call only and reused afterwards.
     */
    fun showPicChoseDialog(type: String) {   //选择图片来源
        ivType = type
        if (chosePictureDialog != null) {
            chosePictureDialog!!.show()
        } else {
            chosePictureDialog = Dialog(this, R.style.custom_dialog_style)
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_chose_picture, null)
            chosePictureDialog!!.setContentView(view)
            val window = chosePictureDialog!!.window
            window?.setGravity(Gravity.BOTTOM) //dialog显示在底部
            window?.setWindowAnimations(R.style.main_menu_animStyle) //添加动画 即“main\_menu\_animStyle ”
            window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            chosePictureDialog!!.show()
            view.findViewById<TextView>(R.id.cancel_chose).setOnClickListener {
                chosePictureDialog!!.dismiss()
            }
            view.findViewById<TextView>(R.id.take_pic).setOnClickListener {
                chosePictureDialog?.dismiss()
                //执行拍照前，应该先判断权限
                val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                // When any camera or storage permission is missing, an explanation dialog is shown
                // and EasyPermissions is asked with request code 0; onPermissionsGranted then
                // opens the camera. Otherwise the camera opens directly.
                if (PermissionUtils.lacksPermissions(this, *perms)) {
                    showPermissionDialog(true, "相机与存储权限申请说明:", "为了完成账户注册和设备扫码，请允许APP使用您的相机与存储权限")
                    EasyPermissions.requestPermissions(
                            this, "您已关闭相机与存储权限，是否重新打开？",
                            0, *perms)
                } else {
                    openCamera(type)
                }
            }
            view.findViewById<TextView>(R.id.chose_pic).setOnClickListener {
                chosePictureDialog?.dismiss()
                //执行选择相册前，应该先判断权限
                val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                // Gallery path: same flow with storage permissions only and request code 1.
                if (PermissionUtils.lacksPermissions(this, *perms)) {
                    showPermissionDialog(true, "存储权限申请说明:", "为了完成账户注册和设备扫码，请允许APP使用您的存储权限")
                    EasyPermissions.requestPermissions(
                            this, "您已关闭存储权限，是否重新打开？",
                            1, *perms)
                } else {
                    openGallery(type)
                }
            }
        }
    }

    private fun openCamera(type: String) {
        // The file lives under external DCIM/Camera, and parent directories are created if absent.
        // onActivityResult reads this same path back.
        val path = Environment.getExternalStorageDirectory()
                .toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
        photoName = "" + System.currentTimeMillis()
        val file = File(path, "$photoName.jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        //判断是否是AndroidN以及更高的版本
        val data: Uri
        // From API 24, a FileProvider content URI under the authority packageName +
        // ".fileprovider" is passed and read access is granted. Older versions pass a plain file
        // URI.
        if (Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(this, packageName + ".fileprovider", file)
        } else {
            data = Uri.fromFile(file)
        }
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT >= 24)
            camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // If no app handles the capture intent, nothing is launched and no result will arrive.
        if (camera.resolveActivity(packageManager) != null) {
            camera.action = MediaStore.ACTION_IMAGE_CAPTURE
            camera.putExtra(MediaStore.EXTRA_OUTPUT, data)
            startActivityForResult(camera, Constant.REQUEST_CODE_IMAGE_CAPTURE)
        }
        ivType = type
    }

    private fun openGallery(type: String) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, Constant.REQUEST_CODE_PICK_IMAGE)
        ivType = type
    }

    fun uploadfile(param: String, file: File) {
        val requestBody = RequestBody.create(MediaType.parse("image/*"), file)

        val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
        val parts = ArrayList<MultipartBody.Part>()
        val type = MultipartBody.Part.createFormData("type", "upload")
        parts.add(type)
        val fileName = MultipartBody.Part.createFormData("fileName", file.name)
        parts.add(fileName)
        parts.add(filePart)

        RetrofitManager.getService().upLoadPicFile(parts).compose(SchedulerUtils.ioToMain<BaseResponse<UploadFileBean>>()).subscribe(object : Observer<BaseResponse<UploadFileBean>> {
            override fun onSubscribe(d: Disposable) {
                // Kept so that onDestroy can dispose an upload still in flight.
                uploadDisposable = d

            }

            override fun onNext(uploadFileBeanBaseResponse: BaseResponse<UploadFileBean>) {
                // Only a response code equal to this value passes the returned fileUrl to
                // refreshPic; any other code shows the server's desc text as a toast.
                if (uploadFileBeanBaseResponse.code == "100000") {
                    refreshPic(param, uploadFileBeanBaseResponse.data.fileUrl)
                } else {
                    Toast.makeText(this@RegistrationInstallerActivity, uploadFileBeanBaseResponse.desc, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onError(e: Throwable) {
                Toast.makeText(this@RegistrationInstallerActivity, "图片上传失败", Toast.LENGTH_SHORT).show()
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Request code 0 is the camera request and 1 is the gallery request, matching
     * showPicChoseDialog. Each denial dialog is built once and reshown while it exists. Its OK
     * button also dismisses the explanation dialog and drops the stored dialog so that it is
     * rebuilt next time.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            0 -> {           //提示跳转权限界面
                if (permissionDialogCamera == null) {
                    permissionDialogCamera = CommonDialog.Builder(this)
                            .setMessage(resources.getString(R.string.permission_camera_denied))
                            .setOnConfirmClickListener(resources?.getString(R.string.common_ok),
                                    object : CommonDialog.OnConfirmClickListener {
                                        override fun onClick(view: View?) {
                                            permissionDialogCamera?.dismiss()
                                            commonPermissionDialog?.dismiss()
                                            permissionDialogCamera = null
                                        }
                                    }).build().shown()
                } else permissionDialogCamera?.show()
            }
            1 -> {
                if (permissionDialogAlbum == null) {
                    permissionDialogAlbum = CommonDialog.Builder(this)
                            .setMessage(resources.getString(R.string.permission_album_denied))
                            .setOnConfirmClickListener(resources?.getString(R.string.common_ok),
                                    object : CommonDialog.OnConfirmClickListener {
                                        override fun onClick(view: View?) {
                                            permissionDialogAlbum?.dismiss()
                                            commonPermissionDialog?.dismiss()
                                            permissionDialogAlbum = null
                                        }
                                    }).build().shown()
                } else permissionDialogAlbum?.show()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            0 -> {
                // Opens the camera only if CAMERA is among the granted permissions, and uses
                // ivType because the original type is not passed through the permission callback.
                if (!perms.isEmpty() && perms.contains(Manifest.permission.CAMERA)) {
                    showPermissionDialog(false, "", "")
                    openCamera(ivType)
                }
            }
            1 -> {
                // The gallery path needs both read and write storage in the granted list before it
                // dismisses the explanation dialog and opens the picker.
                if (!perms.isEmpty() && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionDialog(false, "", "")
                    openGallery(ivType)
                }
            }
        }
    }

    /**
     * Passing true builds and shows a new explanation dialog each time; passing false only
     * dismisses the last one built, and the title and message are then ignored.
     */
    fun showPermissionDialog(isShow: Boolean, cameraTitle: String?, cameraContent: String?) {
        if (isShow) {
            commonPermissionDialog = CommonPermissionDialog.Builder(this)
                    .setTitle(cameraTitle)
                    .setMessage(cameraContent)
                    .build().shown()
        } else if (commonPermissionDialog != null) {
            commonPermissionDialog?.dismiss()
        }
    }

    /**
     * Built once and reshown afterwards. Confirming navigates to the role choice screen and
     * finishes this one; cancelling only dismisses the dialog.
     */
    private fun showBackDialog() {
        if (backDialog != null) backDialog!!.show()
        else
            backDialog = CommonDialog.Builder(this).setMessage(resources.getString(R.string.register_back_msg))
                    .setOnConfirmClickListener(resources?.getString(R.string.common_yes)) { view ->
                        backDialog?.dismiss()
                        //进行后退操作
                        ARouter.getInstance().build("/userModule/ChoseRoleTypeActivity").navigation()
                        finish()
                    }.setOnCancelClickListener(resources?.getString(R.string.common_no)) { view ->
                        backDialog?.dismiss()
                    }.build().shown()
    }

    /**
     * The back key only shows the confirmation dialog; leaving happens through the dialog's
     * confirm button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog()
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        refreshBindName()
    }

    /**
     * Detaches the presenter, cancels a pending upload, and resets the bindUserCode and
     * bindUserName preferences, so a new instance of this screen starts with no customer bound.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        uploadDisposable?.dispose()
        backDialog = null
        chosePictureDialog = null
        cityIdList = null
        workRanges = null
        provinceIdList = null
        PreferencesUtil.getInstance().putCodeString("bindUserCode", "")     //销毁二维码绑定数据
        PreferencesUtil.getInstance().putCodeString("bindUserName", resources.getString(R.string.register_bind_default))    //重置绑定的客户名
    }

}
