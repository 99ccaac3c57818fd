package com.solrelio.shop.entity;

import java.util.List;

/**
 * One page of the tool buttons on the mine tab. It is built on the client, not parsed from JSON.
 */
public class MineButtonEntity {

    private List<ListBean> list;
    private boolean select;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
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

        private int num;
        private String goods_name;
        private String id;
        private int list_pic;

        /**
         * list_pic is a drawable resource id and num a badge count, both set here only.
         */
        public ListBean(String id, String goods_name, int list_pic, int num) {
            this.id = id;
            this.goods_name = goods_name;
            this.list_pic = list_pic;
            this.num = num;
        }

        public int getNum() {
            return num;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getId() {
            return id;
        }

        public int getList_pic() {
            return list_pic;
        }
    }
}
