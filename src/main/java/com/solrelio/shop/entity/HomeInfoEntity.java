package com.solrelio.shop.entity;

import java.util.List;

/**
 * One home ad block with its picture and the live rooms it shows.
 */
public class HomeInfoEntity {

    private String pic_url;
    private List<VideoListBean> video_list;

    public String getPic_url() {
        return pic_url;
    }

    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

    /**
     * One entry of video_list.
     */
    public static class VideoListBean {

        private String audienceCount;
        private String frontcover;

        public String getAudienceCount() {
            return audienceCount;
        }

        public String getFrontcover() {
            return frontcover;
        }
    }
}
