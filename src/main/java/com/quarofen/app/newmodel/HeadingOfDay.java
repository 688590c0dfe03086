package com.quarofen.app.newmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A page of headlines of the day (current_affairs/headline_of_the_day). */
public class HeadingOfDay implements Serializable {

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

        @SerializedName("date")
        private String date;

        public String getDate() {
            return date;
        }

        @SerializedName("image_url")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        @SerializedName("headline_url")
        private String headlineUrl;

        public String getHeadlineUrl() {
            return headlineUrl;
        }

    }
}
