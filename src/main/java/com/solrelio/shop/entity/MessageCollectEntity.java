/*
 * Holds one like or collect message as read-only strings: who acted and when, the text and picture
 * of the post concerned, and a type with a type_id.
 */
package com.solrelio.shop.entity;

/**
 * One like or collect message with the post it concerns.
 */
public class MessageCollectEntity {

    private String contents;
    private String nickname;
    private String pic_url;
    private String portrait;
    private String time;
    /**
     * type is a string, and which of its values mean like or collect is not defined in this class.
     */
    private String type;
    private String type_id;

    public String getContents() {
        return contents;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }
}
