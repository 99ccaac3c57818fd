package com.solrelio.shop.entity;

/**
 * An address recognised from pasted text: contact name, mobile, the region names and the remaining
 * detail.
 */
public class AddressInfoEntity {

    private String area_name;
    private String city_name;
    private String info;
    private String mobile;
    private String name;
    private String province_name;

    public String getArea_name() {
        return area_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getInfo() {
        return info;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getProvince_name() {
        return province_name;
    }
}
