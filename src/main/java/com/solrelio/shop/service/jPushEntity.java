/*
 * Holds the fields of one push message as Strings, each filled through its own setter. In this
 * class, rtype is the only field that can be read back. The other fields have setters only.
 */
package com.solrelio.shop.service;

/**
 * 推送消息：通知内容和附加字段（rtype 等）。没有 rtype 时为 ""
 */
public class jPushEntity {

    private String content;
    /**
     * Starts as "" so that getRtype returns a non-null value until setRtype(null) is called.
     */
    private String rtype = "";
    private String title;
    private String msg_id;
    private String url;
    private String order_id;
    private String order_type;
    private String to_user_id;
    private String to_nick_name;
    private String to_user_head;
    /**
     * Kept as a String like the others, with no numeric parsing here.
     */
    private String lamp_num;

    public void setContent(String content) {
        this.content = content;
    }

    public String getRtype() {
        return rtype;
    }

    /**
     * Accepts null, which replaces the "" default.
     */
    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public void setTo_nick_name(String to_nick_name) {
        this.to_nick_name = to_nick_name;
    }

    public void setTo_user_head(String to_user_head) {
        this.to_user_head = to_user_head;
    }

    public void setLamp_num(String lamp_num) {
        this.lamp_num = lamp_num;
    }
}
