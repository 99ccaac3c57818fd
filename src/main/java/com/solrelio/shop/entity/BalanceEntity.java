/*
 * Pairs the balance text with a page of records and a page object; all three are read only through
 * getters and stay null, or 0 for the page int, when not filled.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * The balance page: the current balance as text and one page of balance records.
 */
public class BalanceEntity {

    private List<DatalistBean> datalist;
    private PageBean page;
    /**
     * Kept as text, so any arithmetic on the balance needs parsing first, and null here means no
     * value was filled.
     */
    private String user_money;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public PageBean getPage() {
        return page;
    }

    public String getUser_money() {
        return user_money;
    }

    /**
     * One entry of datalist.
     */
    public static class DatalistBean {

        private String create_time;
        private String get_use_balance;
        private String name;
        private String type;

        public String getCreate_time() {
            return create_time;
        }

        public String getGet_use_balance() {
            return get_use_balance;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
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
