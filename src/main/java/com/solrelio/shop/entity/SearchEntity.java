package com.solrelio.shop.entity;

/**
 * One hot search word or search hint. frequency is text and is parsed where it is read.
 */
public class SearchEntity {

    private String content;
    private String goods_name;
    private String frequency;

    public String getContent() {
        return content;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getFrequency() {
        return frequency;
    }
}
