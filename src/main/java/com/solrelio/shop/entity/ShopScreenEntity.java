/*
 * Models a filter panel as sections, each with a title and a list of options. Both the section and
 * each option carry a select flag that defaults to false. Only those two flags have setters, and
 * everything else is read-only.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One filter section of the goods list with its options. The select flags are local.
 */
public class ShopScreenEntity {

    private List<ListBean> list;
    private String title;
    /**
     * Setting a section's flag leaves its options' flags untouched, so callers must keep the two
     * levels in step themselves.
     */
    private boolean select;

    public List<ListBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * One entry of list.
     */
    public static class ListBean {

        private boolean select;
        private String title;
        /**
         * The price bounds are text, and nothing here checks that min_price is at most max_price.
         */
        private String max_price;
        private String min_price;
        private String pic_url;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getTitle() {
            return title;
        }

        public String getMax_price() {
            return max_price;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
