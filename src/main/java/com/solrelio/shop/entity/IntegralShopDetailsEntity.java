/*
 * Models one points-shop goods detail: text fields for points price, stock, share texts and
 * description, plus lists for the gallery, labels, attribute groups and SKU rows. Each attribute
 * group in attribute_list holds sub-attributes with a select flag set through setSelect. Each
 * attribute_item row carries its own attributes, attributes_value, price, stock and picture under
 * an id. Gallery entries in goods_img_arr_attr_ios carry a select flag of their own as well.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One points-shop goods with its share texts, points price, stock, gallery, labels, attributes and
 * SKUs. Numbers the code parses are kept as text.
 */
public class IntegralShopDetailsEntity {

    /**
     * Gallery entries that pair an attribute_name with a picture and a mutable select flag.
     */
    private List<GoodsImgArrAttrIosBean> goods_img_arr_attr_ios;
    private List<GoodsAttributeListBean> goods_attribute_list;
    /**
     * SKU rows whose price and inventory strings are separate from the goods-level shop_integral
     * and inventory.
     */
    private List<AttributeItemBean> attribute_item;
    /**
     * Attribute groups; each group's sub_attribute list carries the select flags that setSelect
     * changes.
     */
    private List<AttributeListBean> attribute_list;
    private String shop_integral;
    private String subtitle;
    private String exchange;
    private String goods_contents;
    private List<String> goods_img_arr;
    private String goods_name;
    private String inventory;
    /**
     * is_buy is a string, not a boolean.
     */
    private String is_buy;
    private List<LabelArrBean> label_arr;
    private String list_pic;
    private String share_content;
    private String share_img;
    private String share_title;
    private String share_url;
    /**
     * shop_integral and user_integral are both strings, so comparing them needs both parsed as
     * numbers first: as text "500" sorts after "1200", while as numbers 500 is less than 1200.
     */
    private String user_integral;

    /**
     * Each list getter returns the held list itself, not a copy, so select flags set on its
     * entries are seen by every holder of this entity.
     */
    public List<GoodsImgArrAttrIosBean> getGoods_img_arr_attr_ios() {
        return goods_img_arr_attr_ios;
    }

    public List<GoodsAttributeListBean> getGoods_attribute_list() {
        return goods_attribute_list;
    }

    public List<AttributeItemBean> getAttribute_item() {
        return attribute_item;
    }

    public List<AttributeListBean> getAttribute_list() {
        return attribute_list;
    }

    public String getShop_integral() {
        return shop_integral;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getExchange() {
        return exchange;
    }

    public String getGoods_contents() {
        return goods_contents;
    }

    public List<String> getGoods_img_arr() {
        return goods_img_arr;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getInventory() {
        return inventory;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public List<LabelArrBean> getLabel_arr() {
        return label_arr;
    }

    public String getList_pic() {
        return list_pic;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getUser_integral() {
        return user_integral;
    }

    /**
     * One entry of attribute_item.
     */
    public static class AttributeItemBean {

        /**
         * attributes and attributes_value are two plain strings with no structure imposed here;
         * price and inventory are text as well.
         */
        private String attributes;
        private String attributes_value;
        private String id;
        private String pic_url;
        private String price;
        private String inventory;

        public String getAttributes() {
            return attributes;
        }

        public String getAttributes_value() {
            return attributes_value;
        }

        public String getId() {
            return id;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getPrice() {
            return price;
        }

        public String getInventory() {
            return inventory;
        }
    }

    /**
     * One entry of attribute_list.
     */
    public static class AttributeListBean {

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
             * select is the only field of this bean with a setter, and it starts false, so every
             * sub-attribute starts unselected until setSelect(true) is called on it.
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
     * One entry of the DetailsPicArrBean list.
     */
    public static class DetailsPicArrBean {

        /**
         * Width and height are ints that read 0 when not given.
         */
        private int height;
        private String pic_url;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getPic_url() {
            return pic_url;
        }

        public int getWidth() {
            return width;
        }
    }

    /**
     * One entry of goods_attribute_list.
     */
    public static class GoodsAttributeListBean {

        private String contents;
        private String title;

        public String getContents() {
            return contents;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One entry of goods_img_arr_attr_ios.
     */
    public static class GoodsImgArrAttrIosBean {

        private String attribute_name;
        private String pic_url;
        /**
         * Starts false for each gallery entry; setSelect changes it in place, so the state lives
         * on this shared object.
         */
        private boolean select;

        public String getAttribute_name() {
            return attribute_name;
        }

        public String getPic_url() {
            return pic_url;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * One entry of label_arr.
     */
    public static class LabelArrBean {

        private String img;
        private String title;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }
    }
}
