package com.solrelio.shop.entity;

/**
 * The sign-in state and its texts. type is text, "2" when already signed in today.
 */
public class SignInEntity {

    private String basics;
    private String gift_type;
    private String h5_url;
    private String sign_count;
    private String type;

    public String getBasics() {
        return basics;
    }

    public String getGift_type() {
        return gift_type;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getSign_count() {
        return sign_count;
    }

    public String getType() {
        return type;
    }
}
