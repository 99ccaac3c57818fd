/*
 * Models a withdrawal page: the withdrawn amount, a list of withdrawal records and a paging block,
 * each exposed only through getters.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * The withdrawal page: the withdrawn amount and one page of withdrawal records.
 */
public class WithdrawalEntity {

    /**
     * Records of the current page; null when none were set.
     */
    private List<DatalistBean> datalist;
    private PageBean page;
    /**
     * Kept as a string, like every amount and time in the records below; this class does no
     * numeric parsing or formatting.
     */
    private String withdraw_amount;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public PageBean getPage() {
        return page;
    }

    public String getWithdraw_amount() {
        return withdraw_amount;
    }

    /**
     * One entry of datalist.
     */
    public static class DatalistBean {

        /**
         * Each record keeps type as a raw value and type_str beside it; both are plain strings
         * passed through unchanged.
         */
        private String type;
        private String arrival_amount;
        private String create_time;
        private String poundage_amount;
        private String reason;
        private String status;
        private String type_str;

        public String getType() {
            return type;
        }

        public String getArrival_amount() {
            return arrival_amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPoundage_amount() {
            return poundage_amount;
        }

        public String getReason() {
            return reason;
        }

        public String getStatus() {
            return status;
        }

        public String getType_str() {
            return type_str;
        }
    }

    /**
     * The page object.
     */
    public static class PageBean {

        private int tp;

        public int getTp() {
            return tp;
        }
    }
}
