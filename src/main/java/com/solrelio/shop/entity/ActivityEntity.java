package com.solrelio.shop.entity;

import java.util.List;

/**
 * One promotion in the activity tab list, with its type, banner, detail link, a countdown in
 * seconds and the goods it shows. The countdown and its running flag are changed on the client.
 */
public class ActivityEntity {

    private String activity_type;
    private List<GoodsListBean> goods_list;
    private long time_diff;
    private String detail_url;
    private String id;
    private String activity_name;
    private String pic_url;
    private boolean timeFlag;

    public String getActivity_type() {
        return activity_type;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public long getTime_diff() {
        return time_diff;
    }

    public void setTime_diff(long time_diff) {
        this.time_diff = time_diff;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getId() {
        return id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public boolean isTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(boolean timeFlag) {
        this.timeFlag = timeFlag;
    }

    /**
     * One entry of goods_list.
     */
    public static class GoodsListBean {

        private String id;
        private String list_pic;
        private String shop_price;

        public String getId() {
            return id;
        }

        public String getList_pic() {
            return list_pic;
        }

        public String getShop_price() {
            return shop_price;
        }
    }
}
