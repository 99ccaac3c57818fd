/*
 * Describes a two-level category node: its own name and id plus sub_list, whose entries add a
 * picture to a name and id. The list is returned as stored and may be null when not filled.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One sub-category with the third-level categories under it.
 */
public class ClassifyEntity {

    private String category_name;
    private String id;
    private List<SubListBean> sub_list;

    public String getCategory_name() {
        return category_name;
    }

    public String getId() {
        return id;
    }

    public List<SubListBean> getSub_list() {
        return sub_list;
    }

    /**
     * One entry of sub_list.
     */
    public static class SubListBean {

        private String category_name;
        private String id;
        private String pic_url;

        public String getCategory_name() {
            return category_name;
        }

        public String getId() {
            return id;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
