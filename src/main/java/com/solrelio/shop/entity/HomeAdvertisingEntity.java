package com.solrelio.shop.entity;

/**
 * The home pop-up advertising: picture, link, share type and goods id.
 */
public class HomeAdvertisingEntity {

    private String goods_id;
    private String pic_url;
    private String share_type;
    private String url;

    public String getGoods_id() {
        return goods_id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getShare_type() {
        return share_type;
    }

    public String getUrl() {
        return url;
    }
}
