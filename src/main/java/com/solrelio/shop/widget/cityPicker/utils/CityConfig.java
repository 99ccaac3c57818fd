/*
 * Fixed settings for the province, city and district picker, made only through the nested Builder.
 * Callers chain setters on a Builder, then build copies the wheel type, the item layout id and the
 * TextView id into a new CityConfig. After that the config has no setters. Only the two ids have
 * getters here.
 */
package com.solrelio.shop.widget.cityPicker.utils;

import android.content.Context;

/**
 * 省市区选择器的配置：显示几级，以及列表 item 的布局和其中 TextView 的 id。
 */
public class CityConfig {

    /**
     * 显示的级数
     */
    public enum WheelType {
        PRO_CITY_DIS//省、市、区三级
    }

    private WheelType cityWheelType;
    private int customItemLayout;
    private int customItemTextViewId;

    private CityConfig(Builder builder) {
        this.cityWheelType = builder.cityWheelType;
        this.customItemLayout = builder.customItemLayout;
        this.customItemTextViewId = builder.customItemTextViewId;
    }

    public int getCustomItemLayout() {
        return customItemLayout;
    }

    public int getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    public static class Builder {

        /**
         * Defaults to the one enum value, so a build with no setCityWheelType call still has a
         * wheel type.
         */
        private WheelType cityWheelType = WheelType.PRO_CITY_DIS;
        /**
         * Both ids stay 0 when their setters are never called; build does not check them.
         */
        private int customItemLayout;
        private int customItemTextViewId;

        public Builder(Context context) {
        }

        public Builder setCityWheelType(WheelType cityWheelType) {
            this.cityWheelType = cityWheelType;
            return this;
        }

        public Builder setCustomItemLayout(int customItemLayout) {
            this.customItemLayout = customItemLayout;
            return this;
        }

        public Builder setCustomItemTextViewId(int customItemTextViewId) {
            this.customItemTextViewId = customItemTextViewId;
            return this;
        }

        /**
         * Each call returns a new CityConfig holding copies of the current values. Later setter
         * calls on the same Builder do not change configs that were already built.
         */
        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
