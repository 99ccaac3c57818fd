/*
 * Holds one evaluation as read-only values: every field is private with only a getter and no code
 * here assigns them, so any value not filled in from outside this class reads as null.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One goods evaluation with its author, stars as text, text and pictures.
 */
public class EvaluateEntity {

    private String attributes_value;
    private String star;
    private String contents;
    private String create_time;
    private String nickname;
    /**
     * The getter returns this same list reference, not a copy, so changes a caller makes to it
     * change this evaluation.
     */
    private List<String> pic_arr;
    private String portrait;

    public String getAttributes_value() {
        return attributes_value;
    }

    public String getStar() {
        return star;
    }

    public String getContents() {
        return contents;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getNickname() {
        return nickname;
    }

    public List<String> getPic_arr() {
        return pic_arr;
    }

    public String getPortrait() {
        return portrait;
    }
}
