/*
 * Builds a three-level province, city and area picker from the bundled "province.json" asset and
 * shows the chosen names as a toast. initJsonData reads the file through GetJsonDataUtil and
 * passes it to parseData, which turns each element of the JSON array into a RegionPickerBean with
 * Gson. It then fills three lists whose indexes line up: options1Items[i] is a province,
 * options2Items[i][j] is one of its cities, and options3Items[i][j][k] is one of that city's
 * areas. These lists live in the companion object and are shared by every call. initJsonData only
 * appends to them, so it has to run before showPickerView, and running it twice duplicates every
 * entry.
 */
package com.talberel.common.utils

import android.content.Context
import android.graphics.Color
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.talberel.common.registerbean.RegionPickerBean
import com.talberel.common.toast.ToastUtils
import com.google.gson.Gson
import org.json.JSONArray

class AddressUtil {

    companion object {
        /**
         * Shared by all callers and never cleared. Until initJsonData runs, all three lists are
         * empty.
         */
        private var options1Items = ArrayList<String>()
        private val options2Items: ArrayList<ArrayList<String>> = ArrayList()
        private val options3Items: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

        //解析JSON文件
        private fun initJsonData(context: Context) {
            // 选项1
            val json = GetJsonDataUtil().getJson(context, "province.json")
            val jsonBean = parseData(json)
            // Each province adds exactly one entry to each of the three lists, which keeps their
            // first index aligned.
            for (i: Int in jsonBean.indices) {
                options1Items.add(jsonBean[i].name)

                // 选项二
                val options2Temp = ArrayList<String>()
                //该省所有城市的地区列表
                val areaAllArray = ArrayList<ArrayList<String>>()

                for (element in jsonBean[i].cityList.indices) {
                    val cityItem = jsonBean[i].cityList[element].name
                    //保存城市的名字
                    options2Temp.add(cityItem)

                    // 选项三 地区
                    val areaItem = ArrayList<String>()
                    // A city with a null or empty area list still gets a one-item list holding "".
                    // That way index 0 at the third level always exists for the picker.
                    if (jsonBean[i].cityList[element].area == null || jsonBean[i].cityList[element].area.size == 0) {
                        areaItem.add("")
                    } else {
                        areaItem.addAll(jsonBean[i].cityList[element].area)
                    }
                    areaAllArray.add(areaItem)

                }
                //保存所有的城市数据到options2Items
                options2Items.add(options2Temp)
                //保存所有的地区数据到当前省份的List
                options3Items.add(areaAllArray)

            }

        }

        //弹出省市区选择框
        private fun showPickerView(context: Context) { // 弹出选择器
            // The callback gets the three selected indexes and joins the names with no separator.
            // For example, 0, 1 and 2 give options1Items[0] + options2Items[0][1] +
            // options3Items[0][1][2].
            val pvOptions = OptionsPickerBuilder(context) { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                val tx: String = options1Items[options1] + options2Items[options1][option2] + options3Items[options1][option2][options3]

                ToastUtils.getInstance()?.showRemind(tx)
            }
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(16)
                .build<Any>()


            // The lists are passed as they are, so the picker is empty unless initJsonData has
            // filled them first.
            pvOptions.setPicker(options1Items, options2Items, options3Items) //三级选择器


            pvOptions.show()
        }

        //解析数据
        fun parseData(result: String?): ArrayList<RegionPickerBean> { //Gson 解析
            val detail = ArrayList<RegionPickerBean>()
            // Any exception while parsing is caught and printed. The method then returns whatever
            // entries it had added before the failure, which may be none.
            try {
                val data = JSONArray(result)
                val gson = Gson()
                for (i in 0 until data.length()) {
                    // If an element is not a JSON object, optJSONObject returns null and the
                    // toString call throws. The catch block then ends the loop.
                    val entity: RegionPickerBean = gson.fromJson(data.optJSONObject(i).toString(), RegionPickerBean::class.java)
                    detail.add(entity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return detail
        }

    }
}
