package com.quarofen.app.newmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The landing page's courses by category (courses/course/get_landing_page_data_exam). */
public class CourseCategoryModel implements Serializable {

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

    /** One category row of the landing page with its courses. */
    public static class Datum implements Serializable {

        @SerializedName("category_info")
        private CategoryInfo categoryInfo;

        public CategoryInfo getCategoryInfo() {
            return categoryInfo;
        }

        @SerializedName("course_list")
        private List<Course> courseList;

        public List<Course> getCourseList() {
            return courseList;
        }

        /** The category of a course row. */
        public static class CategoryInfo implements Serializable {

            @SerializedName("name")
            private String name;

            public String getName() {
                return name;
            }

        }

        /** One course of the category. */
        public static class Course implements Serializable {

            @SerializedName("id")
            private String id;

            public String getId() {
                return id;
            }

            @SerializedName("title")
            private String title;

            public String getTitle() {
                return title;
            }

            @SerializedName("mrp")
            private String mrp;

            public String getMrp() {
                return mrp;
            }

            @SerializedName("validity")
            private String validity;

            public String getValidity() {
                return validity;
            }

            @SerializedName("desc_header_image")
            private String descHeaderImage;

            public String getDescHeaderImage() {
                return descHeaderImage;
            }

            @SerializedName("upcoming_date")
            private Long upcomingDate;

            public Long getUpcomingDate() {
                return upcomingDate;
            }

        }

    }
}
