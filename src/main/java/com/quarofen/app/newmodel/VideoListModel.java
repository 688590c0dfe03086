package com.quarofen.app.newmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A page of videos (current_affairs/video_list). */
public class VideoListModel implements Serializable {

    @SerializedName("status")
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

    @SerializedName("data")
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    /** One row. */
    public static class Datum implements Serializable {

        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }

        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }

    }
}
