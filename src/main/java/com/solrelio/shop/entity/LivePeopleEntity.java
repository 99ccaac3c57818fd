package com.solrelio.shop.entity;

/**
 * The viewers of a live room.
 */
public class LivePeopleEntity {


    /**
     * One entry of the DatalistBean list.
     */
    public static class DatalistBean {

        private String portrait;
        private String nickname;

        public String getPortrait() {
            return portrait;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
