package com.solrelio.shop.widget.cityPicker.bean;

/**
 * 区县
 */
public class DistrictBean {

    /**
     * The district's name, the bottom level under CityBean; null until setName is called.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
