package com.quarofen.app.newmodel;

import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class HeadingOfDay implements Serializable {
    private ArrayList<Datum> data;
    private boolean status;

    public ArrayList<Datum> getData() {
        return data;
    }

    public void setData(ArrayList<Datum> data) {
        this.data = data;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class Datum implements Serializable {
        private String date;
        private String headlineUrl;
        private String imageUrl;
        private String title;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getHeadlineUrl() {
            return headlineUrl;
        }

        public void setHeadlineUrl(String headlineUrl) {
            this.headlineUrl = headlineUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
