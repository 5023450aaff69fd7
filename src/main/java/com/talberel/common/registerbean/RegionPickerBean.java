/*
 * Models one top-level region for a picker: its name, a list of CityBean entries, and for each
 * city a list of area names as plain strings. getPickerViewText supplies the region name as the
 * row label.
 */
package com.talberel.common.registerbean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class RegionPickerBean implements Serializable, IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    /**
     * The accessors say cityList while the field is city; both refer to the same list, which may
     * be null.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public static class CityBean implements Serializable {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }

    /**
     * Only this top level implements IPickerViewData; CityBean has no picker text method of its
     * own.
     */
    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
