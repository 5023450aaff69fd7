/*
 * Lets the user type a device serial number and bind it. Input filters cap the text at 25
 * characters. The confirm button hides the keyboard and runs tocheck, which sends only text that
 * fully matches reg to ManualPresenter.bindDevice. The presenter answers through the view
 * interface: showDeviceResultDialog shows a failure dialog, and goDeviceAddRNPage either opens an
 * RN container (when from is "fromHome") or notifies RN and finishes. The from and scanAddress
 * extras are kept so the back arrow can reopen ScanActivity with them, and a clear icon follows
 * whether the field has text and focus.
 */
package com.talberel.scanmodule

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.talberel.base.base.BaseActivity
import com.talberel.common.dialog.CommonScanDialog
import com.talberel.common.event.CloseOther
import com.talberel.common.homebean.ScanDeviceResult
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.GsonUtils
import com.talberel.common.utils.PasswordInputFilter
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.utils.WordInputFilter
import com.talberel.common.widget.CommonBtnView
import com.talberel.common.widget.CommonTitleView
import com.talberel.scanmodule.constract.ScanConstract
import com.talberel.scanmodule.databinding.ActivityManualAddDeviceBinding
import com.talberel.scanmodule.presenter.ManualPresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.dispatch.util.Strings
import com.lc.lib.rn.RNSdk

import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/*
* ScanModule 手动添加设备的界面
* */
@Route(path = "/scanModule/ManualAddDeviceActivity")
class ManualAddDeviceActivity : BaseActivity<ActivityManualAddDeviceBinding>(),
    CommonBtnView.OnCallBackClickListener, CommonTitleView.OnClickCommonTitle,
    ScanConstract.IManualView {
    /**
     * Bound to binding.deviceSn in initView; it must be set before initListener or any watcher
     * touches it, or the lateinit access throws.
     */
    lateinit var manualEt: EditText
    lateinit var mDeleteIv: ImageView;
    private val presenter by lazy { ManualPresenter() }
    /**
     * Accepts 15 to 25 letters or digits with at least one of each, because the two lookaheads
     * reject all-digit and all-letter text; e.g. "ABC123456789012" passes, while "123456789012345"
     * fails.
     */
    var reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{15,25}\$"
    /**
     * Held so a repeated failure shows the existing dialog instead of building another; it is
     * nulled when its confirm button is pressed or the screen is destroyed.
     */
    var commonDeviceDialog: CommonScanDialog? = null
    private var from:String = ""
    /**
     * Sent back to ScanActivity on back and put into the RN props as scanAddress.
     */
    var mAddressDetail:String = ""

    override fun layoutId(): Int {
        return R.layout.activity_manual_add_device
    }

    override fun initData() {
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, binding.scanManualTitleForBack);
        // A missing extra becomes the text "null" here, not an empty string, since the null value
        // is written into the text.
        from = "${intent.getStringExtra("from")}"

        mAddressDetail = "${intent.getStringExtra("scanAddress")}"
    }

    override fun start() {
    }

    override fun initView() {
        ARouter.getInstance().inject(this)
        EventBus.getDefault().register(this)
        presenter.attachView(this)
        manualEt = binding.deviceSn
        mDeleteIv = binding.snDel
        // The filters apply in array order, and the 25-character cap matches the upper bound that
        // reg allows.
        manualEt.filters = arrayOf(
            PasswordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
            WordInputFilter("[^\\S]"),
            InputFilter.LengthFilter(25)
        )
        binding.commonNextBtn.findViewById<Button>(R.id.common_btn).setText(R.string.common_ok)
        binding.commonNextBtn.setOnCallBackClickListener(this)
        binding.scanManualTitleForBack.setTitle(resources.getString(R.string.common_manual), 0)
        binding.scanManualTitleForBack.setOnClickCommonTitle(this)


        initListener()
    }

    override fun callTitleBack(id: Int) {
        when (id) {
            R.id.com_title_back -> {
                val bundle = Bundle()
                // The scan screen is reopened with the same from value and the stored address
                // under bundleArea, so it gets back the context this screen was opened with.
                bundle.putString("bundleArea",mAddressDetail)
                ARouter.getInstance()
                    .build("/scanModule/ScanActivity")
                    .withString("scanType", "devices")
                    .withString("from",from)
                    .withBundle("addressList",bundle)
                    .navigation();
                finish()
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // The clear icon appears once the field holds at least one character and hides when it
            // is empty; the focus listener below uses the same rule but also hides it on focus
            // loss.
            if (manualEt.editableText.length >= 1) {
                mDeleteIv.visibility = View.VISIBLE
            } else {
                mDeleteIv.visibility = View.GONE
            }
        }
    }

    fun initListener() {
        manualEt.addTextChangedListener(textWatcher)
        mDeleteIv.setOnClickListener {
            // Emptying the field fires the watcher, which hides the icon again.
            manualEt.setText("")
        }
        manualEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (manualEt.editableText.length >= 1) {
                    mDeleteIv.visibility = View.VISIBLE
                } else {
                    mDeleteIv.visibility = View.GONE
                }
            } else {
                mDeleteIv.visibility = View.GONE
            }
        }
    }

    override fun onCallBackClick(id: Int) {
        when (id) {
            R.id.common_btn -> {
                closeKeyBord(manualEt, this)
                // Runs only for the common_btn id; other ids fall into the empty branch and do
                // nothing.
                tocheck()
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        commonDeviceDialog = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        finish();
    }

    override fun dismissLoading() {
    }
    override fun showDeviceResultDialog(desc: String, sn: String) {
        showFailDialog(desc, sn);
    }

    /**
     * 跳转DeviceAddPage
     * 从home页面添加时打开RN容器，否则把扫码结果通知RN
     *
     * @param scanDeviceResult 扫码结果
     */
    override fun goDeviceAddRNPage(scanDeviceResult: ScanDeviceResult){
        // A literal, case-sensitive compare, so a missing extra (stored as "null") takes the else
        // branch.
        if("fromHome".equals(from)){
            val jsonObject = JsonObject();
            jsonObject.addProperty("routeName", "DeviceInstallIndex")
            jsonObject.addProperty("scanAddress",mAddressDetail)
            // The scan result is serialized to its own JSON string and nested as a string value,
            // and then the whole object is turned into the props text below.
            jsonObject.addProperty("scanResult",JSON.toJSONString(scanDeviceResult))

            val jsonStr = GsonUtils.toJson(jsonObject);

            // The four %s slots are filled in order: moduleKey, moduleName, unpack and then the
            // props JSON.
            ActionHelper.doAction(
                this,
                Strings.format(
                    "lcd://common/pushRNContainer?moduleKey=%s&moduleName=%s&unpack=%s&props=%s",
                    "lcy-point",
                    "point",
                    "true",
                    jsonStr
                )
            );
        }else{
            sendScanResultToRn(scanDeviceResult);
        }
    }

    fun sendScanResultToRn(result: ScanDeviceResult) {
        val jsonObject = JSONObject()
        try {
            // A JSONException here is only printed, and the notice is still sent with whatever was
            // put before it.
            jsonObject.put("state", "scanResult");
            jsonObject.put("data", result);
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val data = Gson().toJson(jsonObject)
        Log.i("------ScanResult-----", "data:$data")
        RNSdk.noticeRn("LCY_NOTICE_RN_SCANRESULT", data)
        // The screen closes right after RN is notified; the fromHome path does not finish it.
        finish()
    }

    fun showFailDialog(title: String, sn: String) {
        if (commonDeviceDialog != null) {
            // The held dialog is shown again as it was first built, so its message and sn come
            // from the earlier failure.
            commonDeviceDialog?.show()
        } else {
            val builder: CommonScanDialog.Builder = CommonScanDialog.Builder(this).setIcon(R.mipmap.scan_result_red)
                .setTitle(resources.getString(R.string.manual_fail))
                .setMessage(title)
                .setSnCode(sn)
            commonDeviceDialog = builder.setOnConfirmClickListener(
                resources?.getString(R.string.order_continue_to)
            ) { _: View? ->
                commonDeviceDialog?.dismiss()
                // Dropping the reference after dismiss makes the next failure build a new dialog
                // with the new desc and sn.
                commonDeviceDialog = null
            }
                .build()
                .shown()
        }
    }

    fun tocheck() {

        val r = Pattern.compile(reg);
        val matcher = r.matcher(manualEt.text.toString())
        // Empty text gets the hint toast. Non-empty text must fully match reg, or the invalid-code
        // toast is shown and nothing is sent.
        if (manualEt.text.toString().isEmpty()) {
            ToastUtils.getInstance()?.showRemind(
                resources.getString(
                    R.string.common_manual_hint
                )
            )
        } else {
            if (matcher.matches()) {
                // The serial is the only value passed; the second argument is always an empty
                // string.
                presenter.bindDevice(manualEt.text.toString(), "")
            } else {
                ToastUtils.getInstance()?.showRemind(R.string.manual_invalid_code)
            }

        }

    }
}
