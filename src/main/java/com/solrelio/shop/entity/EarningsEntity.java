/*
 * Plain data holder for an earnings summary: several amount fields, a freeze URL, a serve_change
 * string and a list of DayListBean entries. All amounts are Strings, so no arithmetic or
 * formatting happens here. None of them is computed from another; can_withdraw_amount, for
 * instance, is stored as given rather than derived from the total, freeze or withdraw amounts.
 */
package com.solrelio.shop.entity;

import java.util.List;

public class EarningsEntity {

    private String total_amount;
    private String today_amount;
    private String month_amount;
    private String freeze_amount;
    private String withdraw_amount;
    private String can_withdraw_amount;
    private String freeze_url;
    private String serve_change;
    /**
     * Null until set. The getter returns and the setter stores the same list reference, so changes
     * made through either are seen by both.
     */
    private List<DayListBean> day_list;

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getToday_amount() {
        return today_amount;
    }

    public void setToday_amount(String today_amount) {
        this.today_amount = today_amount;
    }

    public String getMonth_amount() {
        return month_amount;
    }

    public void setMonth_amount(String month_amount) {
        this.month_amount = month_amount;
    }

    public String getFreeze_amount() {
        return freeze_amount;
    }

    public void setFreeze_amount(String freeze_amount) {
        this.freeze_amount = freeze_amount;
    }

    public String getWithdraw_amount() {
        return withdraw_amount;
    }

    public void setWithdraw_amount(String withdraw_amount) {
        this.withdraw_amount = withdraw_amount;
    }

    public String getCan_withdraw_amount() {
        return can_withdraw_amount;
    }

    public void setCan_withdraw_amount(String can_withdraw_amount) {
        this.can_withdraw_amount = can_withdraw_amount;
    }

    public String getFreeze_url() {
        return freeze_url;
    }

    public void setFreeze_url(String freeze_url) {
        this.freeze_url = freeze_url;
    }

    public String getServe_change() {
        return serve_change;
    }

    public void setServe_change(String serve_change) {
        this.serve_change = serve_change;
    }

    public List<DayListBean> getDay_list() {
        return day_list;
    }

    public void setDay_list(List<DayListBean> day_list) {
        this.day_list = day_list;
    }

    /**
     * Static nested class, so entries can be created without an EarningsEntity instance. Each
     * entry carries only a title and a type, both Strings.
     */
    public static class DayListBean {

        private String title;
        private String type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
