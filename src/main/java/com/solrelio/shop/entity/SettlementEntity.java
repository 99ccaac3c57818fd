/*
 * Gathers the data for an order before it is sent: the address, the goods lines and a breakdown of
 * goods price, discounts, freight, tax, points and amount to pay. Most money fields come in pairs,
 * a plain one and one with a _rmb suffix, and nothing here relates the two or sums the parts, so
 * the payable amount is whatever was written. No setter or constructor exists, so every value can
 * only be written by reflection.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * The settlement of an order before it is placed: amounts, points, coupons, delivery address and
 * goods. Amounts the code parses are kept as text.
 */
public class SettlementEntity {

    /**
     * address is null when none was written, so a reader must check it before reading any of its
     * parts.
     */
    private AddressBean address;
    private List<GoodsListBean> goods_list;
    private String shop_price;
    private String shop_price_rmb;
    /**
     * The user_ fields and the plain integral fields are separate values; nothing here checks one
     * against the other.
     */
    private String user_integral;
    private String user_money;
    private String discounts;
    private String discounts_rmb;
    /**
     * is_activity is text, not a boolean, so a caller must compare it against the exact string the
     * writer uses.
     */
    private String is_activity;
    private String pay_amount_rmb;
    /**
     * count and coupon_num are counts held as text, so parsing them can fail on null, empty or
     * non-numeric input.
     */
    private String count;
    private String coupon_num;
    private String coupon_url;
    private String freight;
    private String freight_rmb;
    private String integral;
    private String integral_rmb;
    private String pay_amount_ry;
    private String tax;
    private String tax_rmb;

    public AddressBean getAddress() {
        return address;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getShop_price_rmb() {
        return shop_price_rmb;
    }

    public String getUser_integral() {
        return user_integral;
    }

    public String getUser_money() {
        return user_money;
    }

    public String getDiscounts() {
        return discounts;
    }

    public String getDiscounts_rmb() {
        return discounts_rmb;
    }

    public String getIs_activity() {
        return is_activity;
    }

    public String getPay_amount_rmb() {
        return pay_amount_rmb;
    }

    public String getCount() {
        return count;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public String getFreight() {
        return freight;
    }

    public String getFreight_rmb() {
        return freight_rmb;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntegral_rmb() {
        return integral_rmb;
    }

    public String getPay_amount_ry() {
        return pay_amount_ry;
    }

    public String getTax() {
        return tax;
    }

    public String getTax_rmb() {
        return tax_rmb;
    }

    /**
     * One entry of goods_list.
     */
    public static class GoodsListBean {

        private String list_pic;
        private String attributes_value;
        private String goods_name;
        /**
         * num is text here, while ShopCarEntity keeps its line num as an int, so code moving
         * values between them must convert.
         */
        private String num;
        private String shop_price;
        private String shop_price_rmb;
        /**
         * type is text with no set of allowed values defined in this class.
         */
        private String type;

        public String getList_pic() {
            return list_pic;
        }

        public String getAttributes_value() {
            return attributes_value;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getNum() {
            return num;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getShop_price_rmb() {
            return shop_price_rmb;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * The address object.
     */
    public static class AddressBean {

        /**
         * The address parts are separate strings; a full address line must be joined by the
         * reader, and any part may be null.
         */
        private String id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String address;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}
