/*
 * Holds a brand store header: name, description text, goods count, picture and a set of share
 * fields. Every field is read-only.
 */
package com.solrelio.shop.entity;

/**
 * A brand store header with its texts and share data.
 */
public class StoreEntity {

    private String brand_name;
    private String contents;
    /**
     * The goods count is text, so a caller must parse it before doing any arithmetic.
     */
    private String goods_count;
    private String pic_url;
    /**
     * The four share_ fields form their own payload, separate from the header's pic_url and
     * contents.
     */
    private String share_content;
    private String share_img;
    private String share_title;
    private String share_url;

    public String getBrand_name() {
        return brand_name;
    }

    public String getContents() {
        return contents;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public String getPic_url() {
        return pic_url;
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
}
