package com.solrelio.shop.entity;

/**
 * One home activity or advertising picture with the link it opens.
 */
public class HomeActivityEntity {

    private String xcx_url;
    private String pic_url;

    public String getXcx_url() {
        return xcx_url;
    }

    public String getPic_url() {
        return pic_url;
    }
}
