package com.solrelio.shop.entity;

/**
 * One hot brand with its logo and name.
 */
public class BrandHotListEntity {

    private String brand_name;
    private String id;
    private String pic_url;

    public String getBrand_name() {
        return brand_name;
    }

    public String getId() {
        return id;
    }

    public String getPic_url() {
        return pic_url;
    }
}
