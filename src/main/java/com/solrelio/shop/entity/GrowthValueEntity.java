package com.solrelio.shop.entity;

import java.util.List;

/**
 * The growth-value page: the current value as text and one page of records.
 */
public class GrowthValueEntity {

    private List<DatalistBean> datalist;
    private PageBean page;
    private String user_growth;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public PageBean getPage() {
        return page;
    }

    public String getUser_growth() {
        return user_growth;
    }

    /**
     * One entry of datalist.
     */
    public static class DatalistBean {

        private String create_time;
        private String get_use_growth;
        private String name;

        public String getCreate_time() {
            return create_time;
        }

        public String getGet_use_growth() {
            return get_use_growth;
        }

        public String getName() {
            return name;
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
