package com.solrelio.shop.widget.cityPicker;

import com.solrelio.shop.widget.cityPicker.bean.CityBean;
import com.solrelio.shop.widget.cityPicker.bean.DistrictBean;
import com.solrelio.shop.widget.cityPicker.bean.ProvinceBean;

/**
 * 省市区选择回调
 */
public interface OnCityItemClickListener {

    /**
     * 点击确定，返回选中的省、市、区
     */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    /**
     * 点击取消
     */
    void onCancel();
}
