/*
 * Top level of the province, city and district tree: a name and its CityBean list, both null until
 * set. getCityList hands back the stored list itself, not a copy.
 */
package com.solrelio.shop.widget.cityPicker.bean;

import java.util.List;

/**
 * 省份，含下属城市
 */
public class ProvinceBean {

    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }
}
