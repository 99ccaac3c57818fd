/*
 * Plain data holder for the result of creating a bargain: share title, image, text and URL, a
 * portrait, an initial price and an is_cut value. Every field is a String with a direct getter and
 * setter and no checks, so unset fields read as null.
 */
package com.solrelio.shop.entity;

public class BargainCreateEntity {

    private String share_title;
    private String share_img;
    private String share_contents;
    private String share_url;
    private String portrait;
    /**
     * Held as text, so callers must parse it before doing any arithmetic.
     */
    private String initial_price;
    /**
     * A String rather than a boolean, so callers compare its text to decide.
     */
    private String is_cut;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_contents() {
        return share_contents;
    }

    public void setShare_contents(String share_contents) {
        this.share_contents = share_contents;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getInitial_price() {
        return initial_price;
    }

    public void setInitial_price(String initial_price) {
        this.initial_price = initial_price;
    }

    public String getIs_cut() {
        return is_cut;
    }

    public void setIs_cut(String is_cut) {
        this.is_cut = is_cut;
    }
}
