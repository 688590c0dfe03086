package com.quarofen.app.newmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A page of all current affairs (current_affairs/all_current_affair_list). */
public class AllCurrentAfairModel implements Serializable {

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

        @SerializedName("page_url")
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }

    }
}
