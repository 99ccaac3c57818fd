package com.solrelio.shop.entity;

/**
 * One banner of the points shop with the goods it opens.
 */
public class IntegralBannerEntity {

    private String pic_url;
    private String goods_id;

    public String getPic_url() {
        return pic_url;
    }

    public String getGoods_id() {
        return goods_id;
    }
}
