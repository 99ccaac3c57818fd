/*
 * Plain data holder for a mixed set of counters, flags and ids: like and collect flags, a count,
 * an id, a logo type, a num value, a room id and selection fields. Every field is a String with
 * direct accessors, so flags and counts are held as text.
 */
package com.solrelio.shop.entity;

public class NumEntity {
    /**
     * is_like and is_collect are text flags that the caller compares, not booleans.
     */
    private String is_like;
    private String count;
    private String is_collect;
    private String id;
    private String logo_type;
    private String num;
    private String room_id;
    /**
     * select_nums and select_goods_ids each hold one String; any list they encode is not split or
     * matched up here.
     */
    private String select_nums;
    private String select_goods_ids;

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getSelect_nums() {
        return select_nums;
    }

    public void setSelect_nums(String select_nums) {
        this.select_nums = select_nums;
    }

    public String getSelect_goods_ids() {
        return select_goods_ids;
    }

    public void setSelect_goods_ids(String select_goods_ids) {
        this.select_goods_ids = select_goods_ids;
    }
    public String getLogo_type() {
        return logo_type;
    }

    public void setLogo_type(String logo_type) {
        this.logo_type = logo_type;
    }
}
