/*
 * Holds one goods record for a goods list and hands it to a multi-item list adapter. The adapter
 * asks getItemType for the view type, and that value comes only from fieldType, which the client
 * sets. Every other field is read-only here, because this class gives none of them a setter.
 * Prices, counts and flags are all kept as text, and nothing in this class parses or checks them.
 */
package com.solrelio.shop.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * One goods of a goods list with prices, labels and comment counts. Its item type is set on the
 * client: 1 for the grid card, 2 for the list row.
 */
public class ShopEntity implements MultiItemEntity {

    /**
     * Each price comes in two texts, a plain one and an _rmb one, for market, shop and vip alike.
     * No conversion or arithmetic links the two.
     */
    private String market_price;
    private String market_price_rmb;
    /**
     * Both comment counts are text, so a ratio or comparison must parse them first, and must
     * handle a blank or null value.
     */
    private String comment_count;
    private String good_comment_count;
    private String list_pic;
    private String brand_img;
    private String brand_name;
    private String goods_name;
    private String id;
    private String is_newest;
    private String ket_words;
    /**
     * getLabel returns this same list reference, so a caller that changes the returned list
     * changes this goods' labels.
     */
    private List<LabelBean> label;
    private String shop_price;
    private String shop_price_rmb;
    private String vip_price;
    private String vip_price_rmb;
    /**
     * Stays 0 until setFieldType is called. Since 1 and 2 are the types in use, a goods added to
     * the adapter without a type reports 0.
     */
    private int fieldType;

    public String getMarket_price() {
        return market_price;
    }

    public String getMarket_price_rmb() {
        return market_price_rmb;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getGood_comment_count() {
        return good_comment_count;
    }

    public String getList_pic() {
        return list_pic;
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

    public String getId() {
        return id;
    }

    public String getIs_newest() {
        return is_newest;
    }

    public String getKet_words() {
        return ket_words;
    }

    public List<LabelBean> getLabel() {
        return label;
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

    /**
     * Takes any int without checking it, and must be called before the adapter lays out this item.
     */
    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    @Override
    public int getItemType() {
        // Returns fieldType unchanged, so which card layout the adapter picks depends only on the
        // last setFieldType call.
        return fieldType;
    }

    /**
     * One entry of label.
     */
    public static class LabelBean {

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
