/*
 * A bottom-anchored picker that walks the user through four region levels (province, city, area,
 * street). Each level has its own RecyclerView, and the presenter supplies each level's list. A
 * click on one level records the name and id in workRange and in the name fields, clears
 * everything below it, switches the visible tab with tagChange and asks the presenter for the next
 * level. The presenter answers through the set*Data callbacks, which re-mark the remembered
 * selection before handing the list to the adapter. Picking a street joins the four names into
 * workScope, returns both values with result code 101 and finishes. initView attaches the adapters
 * that initData creates, so initData has to run first.
 */
package com.talberel.usermodule.activity

import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.base.adapter.ViewHolder
import com.talberel.base.base.BaseActivity
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.registerbean.AddressBean.AreaResult
import com.talberel.common.toast.ToastUtils
import com.talberel.common.userbean.CurrentUser
import com.talberel.usermodule.R
import com.talberel.usermodule.adapter.AreaAdapter
import com.talberel.usermodule.adapter.CityAdapter
import com.talberel.usermodule.adapter.ProvinceAdapter
import com.talberel.usermodule.adapter.StreetAdapter
import com.talberel.usermodule.contract.AddressContract
import com.talberel.usermodule.databinding.ActivityDialogAddressBinding
import com.talberel.usermodule.presenter.AddressPresenter

/**
 * Registered under this ARouter path so other modules can open the picker by path instead of by
 * class.
 */
@Route(path = "/userModule/ChoseAddressActivity")
class ChoseAddressActivity : BaseActivity<ActivityDialogAddressBinding>(), AddressContract.View {
    /**
     * Stays null until initData runs, which is why every use goes through a safe call.
     */
    private var provinceAdapter: ProvinceAdapter? = null
    private var cityAdapter: CityAdapter? = null
    private var areaAdapter: AreaAdapter? = null
    private var streetAdapter: StreetAdapter? = null
    /**
     * These flags gate the tab labels: tapping a label reloads its level only when its flag is
     * true. A level's flag is set when that level is reached and cleared when a higher level
     * changes.
     */
    private var provinceChecked = false
    private var cityChecked = false
    private var areaChecked = false
    private var streetChecked = false
    /**
     * Filled only when a street is picked, just before the result is returned.
     */
    private var workScope: String = ""
    private var provinceName: String = ""
    private var cityName: String = ""
    private var areaName: String = ""
    private var streetName: String = ""
    /**
     * Collects the name and id of each chosen level and is put into the result intent as the
     * "workRange" extra.
     */
    private var workRange =  CurrentUser.WorkRange()
    /**
     * Created lazily and attached to this view in initView, before the first request.
     */
    private val presenter: AddressPresenter by lazy { AddressPresenter() }
    private val provinceLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false) }
    private val cityLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false) }
    private val areaLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false) }
    private val streetLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false) }
    /**
     * Each list is handed to its adapter at construction, and the matching get*Data method returns
     * it.
     */
    private val provinceList = ArrayList<AreaResult>()
    private val cityList = ArrayList<AreaResult>()
    private val areaList = ArrayList<AreaResult>()
    private val streetList = ArrayList<AreaResult>()
    override fun layoutId(): Int  = R.layout.activity_dialog_address


    /**
     * Builds the adapters before wiring their listeners, because initClick assigns listeners
     * through safe calls and would silently skip a null adapter.
     */
    override fun initData() {
        provinceAdapter = ProvinceAdapter(this, provinceList)
        cityAdapter = CityAdapter(this, cityList)
        areaAdapter = AreaAdapter(this, areaList)
        streetAdapter = StreetAdapter(this, streetList)
        initClick()
    }

    fun initClick() {
        binding.ivAddressClose.setOnClickListener { finish() }
        provinceAdapter?.provinceItemClickListener = (object : ProvinceAdapter.ProvinceItemClickListener{
            override fun onProvinceItemClickListener(data: AreaResult, holder: ViewHolder) {
                setProvinceCheck(true)
                // A repeat click on the province already selected only sets the flag. For example,
                // tapping the same province twice fetches its cities once.
                if (selectedProvinceId != data.areaId){
                    selectedProvinceId = data.areaId
                    // The !! throws if the adapter's data is null.
                    provinceAdapter?.mData!!.forEach{it.isSelect = false}
                    data.isSelect = true
                    provinceAdapter?.notifyDataSetChanged()
                    tagChange("city")
                    presenter.getCityData(data.areaId)
                    // The province id is stored under "cityId" because it is the parent id the
                    // city tab later reloads with. Area and street follow the same pattern.
                    PreferencesUtil.getInstance()
                        .putCodeString("cityId", data.areaId);
                    binding.showCity.visibility = View.VISIBLE
                    binding.tvProvince.text = data.areaName
                    binding.tvProvince.setTextColor(resources.getColor(R.color.C1))
                    provinceName = data.areaName
                    workRange.province = (data.areaName)
                    workRange.provinceId = (data.areaId)
                    // A new province invalidates every deeper choice. The city tab stays tappable,
                    // while the area and street tabs are disabled until a city is picked.
                    selectedCityId = null; selectedAreaId = null; selectedStreetId = null
                    setCityCheck(true); setAreaCheck(false); setStreetCheck(false)
                    cityName = ""; areaName = ""; streetName = ""
                    workRange.city = ""; workRange.cityId = ""; workRange.area = ""; workRange.areaId = ""
                    binding.showArea.visibility = View.GONE
                    binding.showStreet.visibility = View.GONE
                }
            }

        })

        cityAdapter?.cityItemClickListener = (object : CityAdapter.CityItemClickListener{
            override fun onCityItemClickListener(data: AreaResult, holder: ViewHolder) {
                setCityCheck(true)

                // Works the same way as the province handler one level down: it clears the area
                // and street choices and then fetches areas for this city.
                if (selectedCityId != data.areaId){
                    selectedCityId = data.areaId
                    cityAdapter?.mData!!.forEach{it.isSelect = false}
                    data.isSelect = true
                    cityAdapter?.notifyDataSetChanged()
                    tagChange("area")
                    presenter.getAreaData(data.areaId)
                    PreferencesUtil.getInstance()
                        .putCodeString("areaId", data.areaId);
                    binding.showArea.visibility = View.VISIBLE
                    binding.tvCity.text = data.areaName
                    binding.tvCity.setTextColor(resources.getColor(R.color.C1))
                    cityName = data.areaName
                    workRange.city = (data.areaName)
                    workRange.cityId = (data.areaId)
                    selectedAreaId = null; selectedStreetId = null
                    setAreaCheck(true); setStreetCheck(false)
                    areaName = ""; streetName = ""
                    workRange.area = ""; workRange.areaId = ""
                    binding.showStreet.visibility = View.GONE
                }


            }

        })

        areaAdapter?.areaItemClickListener = (object : AreaAdapter.AreaItemClickListener{
            override fun onAreaItemClickListener(data: AreaResult, holder: ViewHolder) {
                setAreaCheck(true)
                // Unlike the higher levels, this handler clears no deeper name or id; it only
                // shows the street panel and enables its tab.
                if (selectedAreaId != data.areaId){
                    selectedAreaId = data.areaId
                    areaAdapter?.mData!!.forEach{it.isSelect = false}
                    data.isSelect = true
                    areaAdapter?.notifyDataSetChanged()
                    tagChange("street")
                    presenter.getStreetData(data.areaId)
                    PreferencesUtil.getInstance()
                        .putCodeString("streetId", data.areaId);
                    binding.showStreet.visibility = View.VISIBLE
                    setStreetCheck(true)
                    binding.tvArea.text = data.areaName
                    binding.tvArea.setTextColor(resources.getColor(R.color.C1))
                    areaName = data.areaName
                    workRange.area = (data.areaName)
                    workRange.areaId = (data.areaId)
                }
            }
        })

        // Choosing a street completes the selection, so this handler builds the result and closes
        // the screen.
        streetAdapter?.setStreetItemClickListener(object : StreetAdapter.StreetItemClickListener{
            override fun onStreetItemClickListener(data: AreaResult, holder: ViewHolder) {
                setStreetCheck(true)
                if (selectedStreetId != data.areaId){
                    selectedStreetId = data.areaId
                    streetAdapter?.mData!!.forEach{it.isSelect = false}
                    data.isSelect = true
                    streetAdapter?.notifyDataSetChanged()
                    streetName = data.areaName
                    binding.tvStreet.text = data.areaName
                    binding.tvStreet.setTextColor(resources.getColor(R.color.C1))
                    workRange.street = (data.areaName)
                    workRange.streetId = (data.areaId)
                    // The names are joined with no separator, so province "A", city "B", area "C"
                    // and street "D" give "ABCD".
                    workScope = provinceName + cityName + areaName + streetName
                    val intent = Intent()
                    intent.putExtra("workScope",workScope)
                    intent.putExtra("workRange",workRange)
                    // The caller has to check for result code 101 to read the "workScope" and
                    // "workRange" extras.
                    setResult(101,intent)
                    finish()


                }

            }
        })


        // The tab labels reload their level only when its flag is set. The province list needs no
        // parent id.
        binding.tvProvince.setOnClickListener {
            if (isProvinceCheck()){
                tagChange("province")
                presenter.getProvinceData()
                provinceAdapter?.notifyDataSetChanged()
            }
        }

        binding.tvCity.setOnClickListener {
           if (isCityCheck()){
               tagChange("city")
               // The parent id comes from the value saved at the last province click; if nothing
               // was saved, the empty default is sent.
               presenter.getCityData(PreferencesUtil.getInstance()
                   .getCodeString("cityId",""))
               cityAdapter?.notifyDataSetChanged()
           }
        }

        binding.tvArea.setOnClickListener {
           if (isAreaCheck()){
               tagChange("area")
               presenter.getAreaData(PreferencesUtil.getInstance()
                   .getCodeString("areaId",""))
               areaAdapter?.notifyDataSetChanged()
           }
        }

        binding.tvStreet.setOnClickListener {
            if (isStreetCheck()){
                tagChange("street")
                presenter.getStreetData(PreferencesUtil.getInstance()
                    .getCodeString("streetId",""))
                streetAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Shapes the window into a full-width, content-height panel at the bottom of the screen with a
     * custom animation.
     */
    override fun initView() {
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.main_menu_animStyle)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Attaching the view before any request ensures that presenter replies reach the set*Data
        // callbacks.
        presenter.attachView(this)
        binding.provinceRecyclerView.layoutManager = provinceLayoutManager
        binding.provinceRecyclerView.adapter =provinceAdapter
        // The deeper panels stay hidden until their parent level has been chosen.
        binding.showCity.visibility = View.GONE
        binding.cityRecyclerView.layoutManager = cityLayoutManager
        binding.cityRecyclerView.adapter = cityAdapter
        binding.showArea.visibility = View.GONE
        binding.areaRecyclerView.layoutManager = areaLayoutManager
        binding.areaRecyclerView.adapter = areaAdapter
        binding.showStreet.visibility = View.GONE
        binding.streetRecyclerView.layoutManager = streetLayoutManager
        binding.streetRecyclerView.adapter = streetAdapter
        presenter.getProvinceData()

    }


    /**
     * Left empty; this view has no loading indicator and nothing to start.
     */
    override fun start() {

    }

    override fun dismissLoading() {
    }

    /**
     * Errors are shown only as a toast, and the error code is ignored.
     */
    override fun showError(msg: String, errorCode: Int) {
        ToastUtils.getInstance()?.showRemind(msg)
    }



    /**
     * Null means nothing is chosen at that level yet. These ids are compared in the click handlers
     * to skip repeat clicks and in set*Data to restore the highlight.
     */
    private var selectedProvinceId: String? = null
    private var selectedCityId: String? = null
    private var selectedAreaId: String? = null
    private var selectedStreetId: String? = null

    /**
     * Reloaded lists arrive with fresh items, so the previously chosen id is marked again. For
     * example, if selectedProvinceId is "11", the item with areaId "11" comes back highlighted.
     */
    override fun setProvinceData(data: ArrayList<AreaResult>) {
        data.forEach {
            if (it.areaId == selectedProvinceId){
                it.isSelect = true
            }
        }
        provinceAdapter?.setProvinceData(data)
    }

    /**
     * Returns the list given to the adapter at construction, not necessarily the data passed most
     * recently to setProvinceData.
     */
    fun getProvinceData(): ArrayList<AreaResult> {
        return provinceList
    }


    /**
     * Restores the highlight on the city whose id matches selectedCityId, which the province
     * handler reset to null when a new province was picked.
     */
    override fun setCityData(data: ArrayList<AreaResult>) {
        data.forEach{
            if (it.areaId == selectedCityId){
                it.isSelect = true
            }
        }

        cityAdapter?.setCityData(data)
    }

    fun getCityData(): ArrayList<AreaResult>{
        return cityList
    }

    /**
     * Matches against selectedAreaId the same way, so reopening the area tab keeps the earlier
     * choice highlighted.
     */
    override fun setAreaData(data: ArrayList<AreaResult>) {
        data.forEach{
            if (it.areaId == selectedAreaId){
                it.isSelect = true
            }
        }
        areaAdapter?.setAreaData(data)
    }

    fun getAreaData(): ArrayList<AreaResult>{
        return areaList
    }

    /**
     * Marks the street matching selectedStreetId; with no street chosen yet, no item is marked.
     */
    override fun setStreetData(data: ArrayList<AreaResult>) {
        data.forEach{
            if (it.areaId == selectedStreetId){
                it.isSelect = true
            }
        }
        streetAdapter?.setStreetData(data)
    }

    fun getStreetData(): ArrayList<AreaResult>{
        return streetList
    }

    /**
     * Shows the underline view and list for one level and hides the other three. Any string other
     * than the four level names changes nothing.
     */
    fun tagChange( str: String) {

        if (str == "province"){
            binding.vProvince.visibility = View.VISIBLE
            binding.vCity.visibility = View.GONE
            binding.vArea.visibility = View.GONE
            binding.vStreet.visibility = View.GONE

            binding.provinceRecyclerView.visibility = View.VISIBLE
            binding.cityRecyclerView.visibility = View.GONE
            binding.areaRecyclerView.visibility = View.GONE
            binding.streetRecyclerView.visibility = View.GONE
            // Redraws the shown list so that changed isSelect marks appear.
            provinceAdapter?.notifyDataSetChanged()
        }
        else if (str == "city"){
            binding.vProvince.visibility = View.GONE
            binding.vCity.visibility = View.VISIBLE
            binding.vArea.visibility = View.GONE
            binding.vStreet.visibility = View.GONE

            binding.provinceRecyclerView.visibility = View.GONE
            binding.cityRecyclerView.visibility = View.VISIBLE
            binding.areaRecyclerView.visibility = View.GONE
            binding.streetRecyclerView.visibility = View.GONE
            cityAdapter?.notifyDataSetChanged()
        }
        else if (str == "area"){
            binding.vProvince.visibility = View.GONE
            binding.vCity.visibility = View.GONE
            binding.vArea.visibility = View.VISIBLE
            binding.vStreet.visibility = View.GONE

            binding.provinceRecyclerView.visibility = View.GONE
            binding.cityRecyclerView.visibility = View.GONE
            binding.areaRecyclerView.visibility = View.VISIBLE
            binding.streetRecyclerView.visibility = View.GONE
            areaAdapter?.notifyDataSetChanged()
        }
        else if (str == "street"){
            binding.vProvince.visibility = View.GONE
            binding.vCity.visibility = View.GONE
            binding.vArea.visibility = View.GONE
            binding.vStreet.visibility = View.VISIBLE

            binding.provinceRecyclerView.visibility = View.GONE
            binding.cityRecyclerView.visibility = View.GONE
            binding.areaRecyclerView.visibility = View.GONE
            binding.streetRecyclerView.visibility = View.VISIBLE
            streetAdapter?.notifyDataSetChanged()




        }

    }




    /**
     * These getter and setter pairs wrap the *Checked flags that the tab click listeners read.
     */
    fun isProvinceCheck(): Boolean {
        return provinceChecked
    }

    fun setProvinceCheck(provinceCheck: Boolean) {
        this.provinceChecked = provinceCheck
    }

    fun isCityCheck(): Boolean {
        return cityChecked
    }

    fun setCityCheck(cityCheck: Boolean) {
        this.cityChecked = cityCheck
    }

    fun isAreaCheck(): Boolean {
        return areaChecked
    }

    fun setAreaCheck(areaCheck: Boolean) {
        this.areaChecked = areaCheck
    }

    fun isStreetCheck(): Boolean {
        return streetChecked
    }

    fun setStreetCheck(streetCheck: Boolean) {
        this.streetChecked = streetCheck
    }
    /**
     * A back press finishes the screen without setting a result, so the caller receives no extras.
     * The key event is still passed to the superclass afterwards.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
}
