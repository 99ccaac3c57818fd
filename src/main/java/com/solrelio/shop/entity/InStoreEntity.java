/*
 * Plain data holder for store details: ids, a WeChat number, an invite code, title, subhead,
 * background image, shop name and a role id. Each field has a direct getter and setter with no
 * validation.
 */
package com.solrelio.shop.entity;

public class InStoreEntity {
    /**
     * Kept as a String, so ids are compared as text, not as numbers.
     */
    private String id;
    private String wechat_number;
    private String number;
    private String invite_code;
    private String title;
    private String subhead;
    /**
     * The only int field: it reads 0 when never set, while every String field reads null.
     */
    private int role_id;
    private String back_img;
    private String shop_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWechat_number() {
        return wechat_number;
    }

    public void setWechat_number(String wechat_number) {
        this.wechat_number = wechat_number;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public String getBack_img() {
        return back_img;
    }

    public void setBack_img(String back_img) {
        this.back_img = back_img;
    }
    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
