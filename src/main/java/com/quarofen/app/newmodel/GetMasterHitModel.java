/*
 * Gson model for a response with a status flag, a message and a "data" object. That object holds
 * several lists: course subjects, banners, course types, and four lists of untyped items. Gson
 * fills each field from the JSON key named in its @SerializedName annotation, so renaming a Java
 * field does not change the mapping, but changing the annotation string does. Every field also
 * carries @Expose, so the mapping stays the same whether or not the Gson instance is built to skip
 * unexposed fields. Nothing here validates input: a key missing from the JSON leaves its field
 * null.
 */
package com.quarofen.app.newmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level envelope. Callers read getStatus and getMessage first, then descend into getData for
 * the payload.
 */
public class GetMasterHitModel {

    /**
     * Boxed Boolean, so an absent "status" key leaves it null rather than false.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Single nested object, not a list. It is null if the response carries no "data" key or
     * carries JSON null there.
     */
    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Returns the stored reference itself, so changes made through the result show up in this
     * model.
     */
    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returning the boxed value means `if (model.getStatus())` throws NullPointerException when
     * the key was absent; Boolean.TRUE.equals(model.getStatus()) avoids that.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Declared as a non-static inner class, so constructing one by hand needs an enclosing
     * instance, as in `model.new Data()`. The same holds one level further down for
     * CourseSubjectMaster, Banner and CourseTypeMaster, which need a Data instance.
     */
    public class Data {

        /**
         * Explicitly initialised to null, so an absent key leaves a null list rather than an empty
         * one, and callers must null-check before iterating.
         */
        @Expose
        @SerializedName("course_subject_master")
        private List<CourseSubjectMaster> courseSubjectMaster = null;

        public List<CourseSubjectMaster> getCourseSubjectMaster() {
            return courseSubjectMaster;
        }

        public void setCourseSubjectMaster(List<CourseSubjectMaster> courseSubjectMaster) {
            this.courseSubjectMaster = courseSubjectMaster;
        }

        /**
         * One entry of the course_subject_master array. All four values are kept as strings
         * exactly as received.
         */
        public class CourseSubjectMaster {

            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("name")
            private String name;
            @Expose
            @SerializedName("image")
            private String image;
            /**
             * Kept as raw text; nothing here parses or checks the colour format, so a caller
             * converting it must handle malformed values.
             */
            @Expose
            @SerializedName("color_code")
            private String colorCode;

            public String getColorCode() {
                return colorCode;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public void setColorCode(String colorCode) {
                this.colorCode = colorCode;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setName(String name) {
                this.name = name;
            }

        }

        /**
         * Typed as List<Object>, so Gson fills it with its generic forms: JSON objects become
         * maps, arrays lists, numbers Double, and strings String. Reading an item means casting to
         * those types. The same applies to expertList, allTags, suggestedVideos and
         * suggestedCourse.
         */
        @Expose
        @SerializedName("people_you_may_know_list")
        private List<Object> peopleYouMayKnowList = null;
        @Expose
        @SerializedName("expert_list")
        private List<Object> expertList = null;
        /**
         * The only list in Data besides the two masters with a dedicated element type; each JSON
         * object becomes a Banner.
         */
        @Expose
        @SerializedName("banner_list")
        private List<Banner> bannerList = null;
        @Expose
        @SerializedName("all_tags")
        private List<Object> allTags = null;
        @Expose
        @SerializedName("suggested_videos")
        private List<Object> suggestedVideos = null;

        /**
         * One entry of banner_list. Every attribute, including counts, priorities and dates, is a
         * String, so ordering or arithmetic needs explicit parsing by the caller.
         */
        public class Banner {

            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("text")
            private String text;
            @Expose
            @SerializedName("button_text")
            private String buttonText;
            @Expose
            @SerializedName("web_link")
            private String webLink;
            @Expose
            @SerializedName("image_link")
            private String imageLink;
            /**
             * Same JSON key as the top-level "status", but here it is a String, so the two must
             * not be compared or assigned to each other directly.
             */
            @Expose
            @SerializedName("status")
            private String status;
            @Expose
            @SerializedName("study_type")
            private String studyType;
            @Expose
            @SerializedName("type_link")
            private String typeLink;
            @Expose
            @SerializedName("course_link")
            private String courseLink;
            /**
             * Stored as text. Gson's string adapter also accepts a JSON number here and keeps its
             * textual form, so "5" and 5 both arrive as the string "5".
             */
            @Expose
            @SerializedName("hit_count")
            private String hitCount;
            @Expose
            @SerializedName("priority")
            private String priority;
            @Expose
            @SerializedName("creation_time")
            private String creationTime;
            /**
             * Stored as received; nothing in this class filters banners by this value.
             */
            @Expose
            @SerializedName("for_page")
            private String forPage;
            /**
             * Together with toDate, kept as an unparsed string; any date range check has to parse
             * both values.
             */
            @Expose
            @SerializedName("from_date")
            private String fromDate;
            @Expose
            @SerializedName("to_date")
            private String toDate;
            @Expose
            @SerializedName("banner_title")
            private String bannerTitle;

            public String getBannerTitle() {
                return bannerTitle;
            }

            public String getButtonText() {
                return buttonText;
            }

            public String getCourseLink() {
                return courseLink;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public String getForPage() {
                return forPage;
            }

            public String getFromDate() {
                return fromDate;
            }

            public String getHitCount() {
                return hitCount;
            }

            public String getId() {
                return id;
            }

            public String getImageLink() {
                return imageLink;
            }

            public String getPriority() {
                return priority;
            }

            public String getStatus() {
                return status;
            }

            public String getStudyType() {
                return studyType;
            }

            public String getText() {
                return text;
            }

            public String getToDate() {
                return toDate;
            }

            public String getTypeLink() {
                return typeLink;
            }

            public String getWebLink() {
                return webLink;
            }

            public void setBannerTitle(String bannerTitle) {
                this.bannerTitle = bannerTitle;
            }

            public void setButtonText(String buttonText) {
                this.buttonText = buttonText;
            }

            public void setCourseLink(String courseLink) {
                this.courseLink = courseLink;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public void setForPage(String forPage) {
                this.forPage = forPage;
            }

            public void setFromDate(String fromDate) {
                this.fromDate = fromDate;
            }

            public void setHitCount(String hitCount) {
                this.hitCount = hitCount;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImageLink(String imageLink) {
                this.imageLink = imageLink;
            }

            public void setPriority(String priority) {
                this.priority = priority;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStudyType(String studyType) {
                this.studyType = studyType;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setToDate(String toDate) {
                this.toDate = toDate;
            }

            public void setTypeLink(String typeLink) {
                this.typeLink = typeLink;
            }

            public void setWebLink(String webLink) {
                this.webLink = webLink;
            }

        }

        /**
         * Untyped like the other List<Object> fields, and null when the key is absent.
         */
        @Expose
        @SerializedName("suggested_course")
        private List<Object> suggestedCourse = null;
        /**
         * Each JSON object becomes a CourseTypeMaster holding only an id and a name.
         */
        @Expose
        @SerializedName("course_type_master")
        private List<CourseTypeMaster> courseTypeMaster = null;

        /**
         * Minimal id/name pair, both strings; any extra keys in the JSON objects are ignored
         * during deserialisation.
         */
        public class CourseTypeMaster {

            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("name")
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

        }


        /**
         * Like the other list getters, returns the field itself, so edits to the returned list
         * alter this Data object.
         */
        public List<Object> getAllTags() {
            return allTags;
        }

        public List<Banner> getBannerList() {
            return bannerList;
        }

        public List<CourseTypeMaster> getCourseTypeMaster() {
            return courseTypeMaster;
        }

        public List<Object> getExpertList() {
            return expertList;
        }

        public List<Object> getPeopleYouMayKnowList() {
            return peopleYouMayKnowList;
        }

        public List<Object> getSuggestedCourse() {
            return suggestedCourse;
        }

        public List<Object> getSuggestedVideos() {
            return suggestedVideos;
        }

        public void setAllTags(List<Object> allTags) {
            this.allTags = allTags;
        }

        /**
         * Stores the given reference without copying; passing null restores the same state as a
         * response with no banner_list key.
         */
        public void setBannerList(List<Banner> bannerList) {
            this.bannerList = bannerList;
        }

        public void setCourseTypeMaster(List<CourseTypeMaster> courseTypeMaster) {
            this.courseTypeMaster = courseTypeMaster;
        }

        public void setExpertList(List<Object> expertList) {
            this.expertList = expertList;
        }

        public void setPeopleYouMayKnowList(List<Object> peopleYouMayKnowList) {
            this.peopleYouMayKnowList = peopleYouMayKnowList;
        }

        public void setSuggestedCourse(List<Object> suggestedCourse) {
            this.suggestedCourse = suggestedCourse;
        }

        public void setSuggestedVideos(List<Object> suggestedVideos) {
            this.suggestedVideos = suggestedVideos;
        }

    }
}
