package com.quarofen.app.newmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The entries of the More page (current_affairs/more_page). */
public class MoreModel implements Serializable {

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

        @SerializedName("type")
        private String type;

        public String getType() {
            return type;
        }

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

        @SerializedName("mcq_url")
        private String mcqUrl;

        public String getMcqUrl() {
            return mcqUrl;
        }

    }
}
