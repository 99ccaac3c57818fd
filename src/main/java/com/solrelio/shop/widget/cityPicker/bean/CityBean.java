/*
 * Plain mutable holder for a city's name and its list of districts. Both fields are null until
 * set. getDistrictList returns the stored list itself, so changes to that list show in the bean.
 */
package com.solrelio.shop.widget.cityPicker.bean;

import java.util.List;

/**
 * 城市，含下属区县
 */
public class CityBean {

    private String name;
    private List<DistrictBean> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictBean> districtList) {
        this.districtList = districtList;
    }
}
