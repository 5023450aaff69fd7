/*
 * Shows an info block of six text labels (title, subtitle, description, package version, service
 * name and service version) by inflating a layout into itself and binding each label once. Each
 * setter replaces one label's text and returns this, so a caller can fill the block in one chain.
 * No setter reads or checks the text it is given.
 */
package com.talberel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.talberel.common.R

class CommonInfoView : RelativeLayout {

    private lateinit var mTitle: TextView

    private lateinit var mSubTitle: TextView

    private lateinit var mDescName: TextView

    private lateinit var mPackageVersion: TextView

    private lateinit var mServiceName: TextView

    private lateinit var mServiceVersion: TextView

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Every constructor calls this, so the lateinit labels are bound before any setter can run.
     * Calling a setter otherwise would throw on the unset property.
     */
    private fun initView(context: Context?) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.common_info_view, this, true)
        mTitle = inflate.findViewById(R.id.title_name)
        mSubTitle = inflate.findViewById(R.id.sub_title)
        mDescName = inflate.findViewById(R.id.desc_name)
        mPackageVersion = inflate.findViewById(R.id.package_version)
        mServiceName = inflate.findViewById(R.id.service_name)
        mServiceVersion = inflate.findViewById(R.id.service_version)
    }

    fun setTxtTitle(str:String): CommonInfoView {
        mTitle.text = str
        return this
    }

    fun setTxtDescName(str: String): CommonInfoView {
        mDescName.text = str
        return this
    }

    /**
     * 软件版本号
     */
    fun setTxtPackageVersion(str: String): CommonInfoView {
        mPackageVersion.text = str
        return this
    }

    /**
     * 服务版本号名称
     */
    fun setTxtServiceName(str: String): CommonInfoView {
        mServiceName.text = str
        return this
    }

    /**
     * 服务版本号
     */
    fun setTxtServiceVersion(str: String): CommonInfoView {
        mServiceVersion.text = str
        return this
    }

    /**
     * Like the other setters, this overwrites the whole label on each call; an empty string blanks
     * it.
     */
    fun setSubTitle(str: String): CommonInfoView {
        mSubTitle.text = str
        return this
    }

}
