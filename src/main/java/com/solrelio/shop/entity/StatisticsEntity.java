/*
 * Holds a titled block of statistics rows, where each row pairs a name with a value.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One statistics block with its named values.
 */
public class StatisticsEntity {

    private List<ListBean> list;
    private String title;

    public List<ListBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One entry of list.
     */
    public static class ListBean {

        private String name;
        /**
         * Despite its name, price holds the row's displayed value as text, and nothing here parses
         * it.
         */
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
