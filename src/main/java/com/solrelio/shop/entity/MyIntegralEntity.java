package com.solrelio.shop.entity;

import java.util.List;

/**
 * The points page: the points as text and one page of points records.
 */
public class MyIntegralEntity {

    private List<DatalistBean> datalist;
    private PageBean page;
    private String profit;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public PageBean getPage() {
        return page;
    }

    public String getProfit() {
        return profit;
    }

    /**
     * One entry of datalist.
     */
    public static class DatalistBean {

        private String create_time;
        private String get_use_integral;
        private String name;

        public String getCreate_time() {
            return create_time;
        }

        public String getGet_use_integral() {
            return get_use_integral;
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
