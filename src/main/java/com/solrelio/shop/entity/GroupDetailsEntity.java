package com.solrelio.shop.entity;

import java.util.List;

/**
 * One open group as shown in the join dialog: a count text, the time left in seconds and its
 * members.
 */
public class GroupDetailsEntity {

    private String count;
    private List<ListBean> list;
    private long surplus_time;

    public String getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public long getSurplus_time() {
        return surplus_time;
    }

    /**
     * One entry of list.
     */
    public static class ListBean {

        private String portrait;
        private String type;

        public String getPortrait() {
            return portrait;
        }

        public String getType() {
            return type;
        }
    }
}
