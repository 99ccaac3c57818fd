package com.solrelio.shop.entity;

import java.util.List;

/**
 * The friends who helped cut a bargain price: their count and one page of helpers.
 */
public class BargainFriendsEntity {

    private List<DatalistBean> datalist;
    private String count;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public String getCount() {
        return count;
    }

    /**
     * One entry of datalist.
     */
    public static class DatalistBean {

        private String create_time;
        private String nickname;
        private String portrait;
        private String price;

        public String getCreate_time() {
            return create_time;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getPrice() {
            return price;
        }
    }
}
