/*
 * Holds one task record: its activity, prize, text times, and status in several forms, plus a list
 * of title and value rows. Only the select flag, which defaults to false, can be changed. The
 * status display texts and colour come ready-made, so this class derives nothing from status.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One task record with its prize, status text and colour, time span and identity rows. The select
 * flag is local.
 */
public class TaskRecordEntity {

    private String pic_url;
    /**
     * Setting this record's flag has no effect on other records, so any rule that only one record
     * is selected is up to callers.
     */
    private boolean select;
    private String activity_id;
    private String activity_name;
    /**
     * The create, start and end times are text, and nothing here parses them or checks their
     * order.
     */
    private String create_time;
    private String detail_url;
    private String end_time;
    private String id;
    /**
     * getIdentity_list returns this same list, so changes made through the returned list change
     * the record.
     */
    private List<IdentityListBean> identity_list;
    private String prize_name;
    private String prize_pic_url;
    private String start_time;
    /**
     * The raw status is text, and status_str, status_color and status_centent arrive separately
     * rather than being computed from it.
     */
    private String status;
    private String status_centent;
    private String status_color;
    private String status_str;

    public String getPic_url() {
        return pic_url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public List<IdentityListBean> getIdentity_list() {
        return identity_list;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public String getPrize_pic_url() {
        return prize_pic_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_centent() {
        return status_centent;
    }

    public String getStatus_color() {
        return status_color;
    }

    public String getStatus_str() {
        return status_str;
    }

    /**
     * One entry of identity_list.
     */
    public static class IdentityListBean {

        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
