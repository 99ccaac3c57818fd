/*
 * Bundles a goods question page: the goods header in goods, one page of questions in datalist and
 * paging data in page. Each question entry carries its id, title, a count string and one answer's
 * text and author, all as read-only strings.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * The questions of a goods: the goods header and one page of questions.
 */
public class IssueEntity {

    private List<DatalistBean> datalist;
    private GoodsBean goods;
    private PageBean page;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * One entry of datalist.
     */
    public static class DatalistBean {

        private String answer_contents;
        private String answer_nickname;
        /**
         * count is a string, so numeric use needs parsing first.
         */
        private String count;
        private String id;
        private String title;

        public String getAnswer_contents() {
            return answer_contents;
        }

        public String getAnswer_nickname() {
            return answer_nickname;
        }

        public String getCount() {
            return count;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The page object.
     */
    public static class PageBean {

        /**
         * An int that reads 0 when not given; its name is used as it stands.
         */
        private int tp;

        public int getTp() {
            return tp;
        }
    }

    /**
     * The goods object.
     */
    public static class GoodsBean {

        private String goods_img;
        private String goods_name;
        /**
         * The goods header has its own count string, separate from each question's count.
         */
        private String count;

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getCount() {
            return count;
        }
    }
}
