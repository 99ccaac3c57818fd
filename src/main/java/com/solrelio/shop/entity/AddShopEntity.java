/*
 * Gson model of a goods item. It holds market, shop and vip prices, each also in an _rmb form,
 * plus the brand, the name and display labels. attribute_list gives the option groups and their
 * values, and attribute_item lists the concrete SKU rows with their own prices, stock and picture.
 * After parsing, only is_select and select can be changed.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One goods row offered for a live room or a community post, with its prices, labels and SKU data.
 * is_select comes from the server as text; the select flag is local.
 */
public class AddShopEntity {

    /**
     * Prices stay as the text that was sent, not numbers, so any arithmetic needs a parse first.
     */
    private String market_price;
    private String market_price_rmb;
    private String id;
    /**
     * The only server field with a setter, so it can be changed in place after parsing.
     */
    private String is_select;
    private String list_pic;
    private String shop_price;
    private String shop_price_rmb;
    private String vip_price;
    private String vip_price_rmb;
    private String brand_img;
    private String brand_name;
    private String goods_name;
    /**
     * Each label carries its own colour and title.
     */
    private List<LabelBean> label;
    private List<AttributeListBean> attribute_list;
    private List<AttributeItemBean> attribute_item;
    /**
     * Gson leaves this false unless the reply has a select key; it is changed through setSelect.
     */
    private boolean select;

    public String getMarket_price() {
        return market_price;
    }

    public String getMarket_price_rmb() {
        return market_price_rmb;
    }

    public String getId() {
        return id;
    }

    public String getIs_select() {
        return is_select;
    }

    public void setIs_select(String is_select) {
        this.is_select = is_select;
    }

    public String getList_pic() {
        return list_pic;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getShop_price_rmb() {
        return shop_price_rmb;
    }

    public String getVip_price() {
        return vip_price;
    }

    public String getVip_price_rmb() {
        return vip_price_rmb;
    }

    public String getBrand_img() {
        return brand_img;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public List<AttributeListBean> getAttribute_list() {
        return attribute_list;
    }

    public List<AttributeItemBean> getAttribute_item() {
        return attribute_item;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * One entry of attribute_item.
     */
    public static class AttributeItemBean {

        /**
         * One SKU row: its option text, its own price and vip price with their _rmb forms, its
         * stock as text and its picture.
         */
        private String attributes;
        private String attributes_value;
        private String id;
        private String inventory;
        private String pic_url;
        private String price;
        private String price_rmb;
        private String vip_price;
        private String vip_price_rmb;

        public String getAttributes() {
            return attributes;
        }

        public String getAttributes_value() {
            return attributes_value;
        }

        public String getId() {
            return id;
        }

        public String getInventory() {
            return inventory;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_rmb() {
            return price_rmb;
        }

        public String getVip_price() {
            return vip_price;
        }

        public String getVip_price_rmb() {
            return vip_price_rmb;
        }
    }

    /**
     * One entry of attribute_list.
     */
    public static class AttributeListBean {

        /**
         * The values of this option group; each value carries its own select flag.
         */
        private List<SubAttributeBean> sub_attribute;
        private String attribute_name;
        private String id;

        public List<SubAttributeBean> getSub_attribute() {
            return sub_attribute;
        }

        public String getAttribute_name() {
            return attribute_name;
        }

        public String getId() {
            return id;
        }

        /**
         * One entry of sub_attribute.
         */
        public static class SubAttributeBean {

            /**
             * Gson leaves this false unless the reply sets it; it changes through setSelect.
             */
            private boolean select;
            private String sub_attribute_name;
            private String sub_attribute_id;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getSub_attribute_name() {
                return sub_attribute_name;
            }

            public String getSub_attribute_id() {
                return sub_attribute_id;
            }
        }
    }

    /**
     * One entry of label.
     */
    public static class LabelBean {

        /**
         * The colour is kept as the text that was sent; turning it into a colour value is left to
         * the caller.
         */
        private String color;
        private String title;

        public String getColor() {
            return color;
        }

        public String getTitle() {
            return title;
        }
    }
}
