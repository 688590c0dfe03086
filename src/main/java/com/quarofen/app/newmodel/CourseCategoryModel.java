package com.quarofen.app.newmodel;

import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class CourseCategoryModel implements Serializable {
    private String data;
    private boolean status;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class Datum implements Serializable {

        public static class Course implements Serializable {
            private String descHeaderImage;
            private String id;
            private String mrp;
            private String title;
            private String upcomingDate;
            private String validity;

            public String getDescHeaderImage() {
                return descHeaderImage;
            }

            public void setDescHeaderImage(String descHeaderImage) {
                this.descHeaderImage = descHeaderImage;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMrp() {
                return mrp;
            }

            public void setMrp(String mrp) {
                this.mrp = mrp;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUpcomingDate() {
                return upcomingDate;
            }

            public void setUpcomingDate(String upcomingDate) {
                this.upcomingDate = upcomingDate;
            }

            public String getValidity() {
                return validity;
            }

            public void setValidity(String validity) {
                this.validity = validity;
            }
        }
    }
}
