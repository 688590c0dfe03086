package com.quarofen.app.newmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A page of the home screen's current affairs (current_affairs/current_affair_list). */
public class CurrentAffairModel implements Serializable {

    @SerializedName("status")
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /** The page of current affairs. */
    public static class Data implements Serializable {

        @SerializedName("current_affairs")
        private List<CurrentAffair> currentAffairs;

        public List<CurrentAffair> getCurrentAffairs() {
            return currentAffairs;
        }

        /** One current affair: text (news type 1) or video. */
        public static class CurrentAffair implements Serializable {

        @SerializedName("news_type")
        private Integer newsType;

        public Integer getNewsType() {
            return newsType;
        }

        @SerializedName("heading")
        private String heading;

        public String getHeading() {
            return heading;
        }

        @SerializedName("short_description")
        private String shortDescription;

        public String getShortDescription() {
            return shortDescription;
        }

        @SerializedName("date")
        private String date;

        public String getDate() {
            return date;
        }

        @SerializedName("minute")
        private String minute;

        public String getMinute() {
            return minute;
        }

        @SerializedName("image")
        private String image;

        public String getImage() {
            return image;
        }

        @SerializedName("video_link")
        private String videoLink;

        public String getVideoLink() {
            return videoLink;
        }

        @SerializedName("video_title")
        private String videoTitle;

        public String getVideoTitle() {
            return videoTitle;
        }

        @SerializedName("page_url")
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }

        }
    }
}
