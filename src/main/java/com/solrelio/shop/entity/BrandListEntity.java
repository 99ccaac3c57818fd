package com.solrelio.shop.entity;

import java.util.List;

/**
 * One letter group of the brand index with the brands under it. The select flag is local.
 */
public class BrandListEntity {

    private String brand_letter;
    private boolean select;
    private List<ListBean> list;

    public String getBrand_letter() {
        return brand_letter;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One entry of list.
     */
    public static class ListBean {

        private String brand_name;
        private String id;
        private String pic_url;

        public String getBrand_name() {
            return brand_name;
        }

        public String getId() {
            return id;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
