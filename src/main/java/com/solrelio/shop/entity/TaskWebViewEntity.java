package com.solrelio.shop.entity;

/**
 * Share texts, picture and link for a task page, with its detail link.
 */
public class TaskWebViewEntity {

    private String detail_url;
    private String share_content;
    private String share_img;
    private String share_title;
    private String share_url;

    public String getDetail_url() {
        return detail_url;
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
