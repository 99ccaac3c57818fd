/*
 * Holds one earnings row per order: order_no, order_type, a total in two forms, four share amounts
 * under the names guanli, jiangjin, tuandui and zidian, and the order's goods. Each goods entry
 * adds its attributes, price and count, and an activity_type_arr list of activity price and text.
 * Everything is read-only text or lists from getters, with null for anything not filled.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One order in the earnings list with its shares by kind and the goods of the order.
 */
public class EarningsListEntity {

    private String order_no;
    private List<GoodsListBean> goods_list;
    private String guanli;
    private String jiangjin;
    private String order_type;
    /**
     * total_amount and total_amount_jpa are stored side by side, and neither is derived here from
     * the other or from the shares.
     */
    private String total_amount;
    private String total_amount_jpa;
    private String tuandui;
    private String zidian;

    public String getOrder_no() {
        return order_no;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public String getGuanli() {
        return guanli;
    }

    public String getJiangjin() {
        return jiangjin;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getTotal_amount_jpa() {
        return total_amount_jpa;
    }

    public String getTuandui() {
        return tuandui;
    }

    public String getZidian() {
        return zidian;
    }

    /**
     * One entry of goods_list.
     */
    public static class GoodsListBean {

        private List<ActivityTypeArrBean> activity_type_arr;
        private String attributes_value;
        private String goods_name;
        private String goods_price;
        /**
         * num is text, so a line total such as goods_price "12.50" times num "2" giving 25.00
         * needs both parsed first.
         */
        private String num;
        private String original_img;

        public List<ActivityTypeArrBean> getActivity_type_arr() {
            return activity_type_arr;
        }

        public String getAttributes_value() {
            return attributes_value;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getNum() {
            return num;
        }

        public String getOriginal_img() {
            return original_img;
        }

        /**
         * One entry of activity_type_arr.
         */
        public static class ActivityTypeArrBean {

            private String activity_price;
            private String activity_test;

            public String getActivity_price() {
                return activity_price;
            }

            public String getActivity_test() {
                return activity_test;
            }
        }
    }
}
