package com.solrelio.shop.entity;

/**
 * The address of an uploaded file.
 */
public class UploadEntity {

    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }
}
