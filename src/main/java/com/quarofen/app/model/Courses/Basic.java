/*
 * Holds a course record as plain string fields, with a nested list of per-stream entries, each of
 * which may carry one coupon. Basic owns the Stream_wise_detail list, and each Stream_wise_detail
 * holds one Coupon_detail reference. No method computes or validates anything: every getter
 * returns the stored field and every setter overwrites it. Prices, flags and times therefore
 * arrive and leave as text that calling code must interpret. Only transaction_id is read under a
 * different JSON key ("txn_id", through Gson's SerializedName); the other fields keep their own
 * names.
 */
package com.quarofen.app.model.Courses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Basic implements Serializable {
    /**
     * These fields have no initializer, so each reads as null until set. Money and period values
     * such as mrp, course_sp and validity are kept as text, so a caller that parses them as
     * numbers must handle null first, since for example Integer.parseInt(null) throws
     * NumberFormatException.
     */
    private String color_code, course_attribute, course_sp, desc_header_image, description, gst_include, id, image_icon, l_text, mrp, r_text, title, title_description, validity;
    /**
     * Starts as an empty list, so a fresh object returns a non-null list from
     * getStream_wise_detail. setStream_wise_detail can still replace it with any list, including
     * null.
     */
    private ArrayList<Stream_wise_detail> stream_wise_detail = new ArrayList<>();

    /**
     * Non-static inner class: every instance is tied to an enclosing Basic, so it is created
     * through one, as in basic.new Coupon_detail(). Java serialization of a coupon also writes
     * that enclosing Basic.
     */
    public class Coupon_detail implements Serializable {
        private String coupon_code, coupon_note, coupon_type, coupon_value, id;

        /**
         * Sets every field to the empty string, so getters on a new coupon return "" instead of
         * null until a setter stores something else. The setters store whatever they are given,
         * null included.
         */
        public Coupon_detail() {
            this.id = "";
            this.coupon_code = "";
            this.coupon_type = "";
            this.coupon_value = "";
            this.coupon_note = "";
        }

        public String getCoupon_code() {
            return this.coupon_code;
        }

        public String getCoupon_note() {
            return this.coupon_note;
        }

        public String getCoupon_type() {
            return this.coupon_type;
        }

        public String getCoupon_value() {
            return this.coupon_value;
        }

        public String getId() {
            return this.id;
        }

        public void setCoupon_code(String coupon_code) {
            this.coupon_code = coupon_code;
        }

        public void setCoupon_note(String coupon_note) {
            this.coupon_note = coupon_note;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Also a non-static inner class of Basic. Basic keeps these entries in stream_wise_detail, and
     * each entry may point to one Coupon_detail, which stays null until setCoupon_detail is
     * called.
     */
    public class Stream_wise_detail implements Serializable {
        private Coupon_detail coupon_detail;
        /**
         * course_id, duration, id, stream_id, t_nid, teacher and transfered_amnt are public and
         * have no initializer, so they start null. They can be read or written directly, and that
         * bypasses nothing, because the getters and setters add no logic.
         */
        public String course_id;
        /**
         * These demo fields and is_live have no initializer, so they read as null until set,
         * unlike the empty-string defaults below.
         */
        private String demo_show, demo_slot_end, demo_slot_start, demo_time_left, demo_total_time, demo_video_id;
        public String duration, id;
        private String is_live;
        public String stream_id, t_nid, teacher;
        public String transfered_amnt;
        /**
         * From here on, fields start as the empty string. validity, course_sp, mrp, gst_include
         * and title_description repeat names found on Basic but hold separate values, and inside
         * this class those names refer to the stream's own fields.
         */
        public String teacher_name = "";
        public String stream_name = "";
        public String introduction = "";
        public String notes = "";
        public String commencement = "";
        public String validity = "";
        public String course_sp = "";
        public String mrp = "";
        public String gst_include = "";
        /**
         * is_expired, is_purchased and is_demo_available are strings, not booleans, so any check
         * on them is a string comparison done by the caller, and the empty default has to be
         * handled as well.
         */
        public String is_expired = "";
        public String demo_subject_id = "";
        public String demo_subject_title = "";
        /**
         * Gson reads and writes this field under the JSON key "txn_id" instead of its field name,
         * while the getter and setter keep the transaction_id name.
         */
        @SerializedName("txn_id")
        public String transaction_id = "";
        public String purchased_time = "";
        public String intro_bullets = "";
        public String offer_note = "";
        public String is_purchased = "";
        public String is_demo_available = "";
        private String title_description = "";

        public String getCommencement() {
            return this.commencement;
        }

        /**
         * Returns the stored reference itself, which is null unless a coupon was set, so changes
         * made through it are seen by this stream entry.
         */
        public Coupon_detail getCoupon_detail() {
            return this.coupon_detail;
        }

        public String getCourse_id() {
            return this.course_id;
        }

        public String getCourse_sp() {
            return this.course_sp;
        }

        public String getDemo_show() {
            return this.demo_show;
        }

        public String getDemo_slot_end() {
            return this.demo_slot_end;
        }

        public String getDemo_slot_start() {
            return this.demo_slot_start;
        }

        public String getDemo_subject_id() {
            return this.demo_subject_id;
        }

        public String getDemo_subject_title() {
            return this.demo_subject_title;
        }

        public String getDemo_time_left() {
            return this.demo_time_left;
        }

        public String getDemo_total_time() {
            return this.demo_total_time;
        }

        public String getDemo_video_id() {
            return this.demo_video_id;
        }

        public String getDuration() {
            return this.duration;
        }

        public String getGst_include() {
            return this.gst_include;
        }

        public String getId() {
            return this.id;
        }

        public String getIntro_bullets() {
            return this.intro_bullets;
        }

        public String getIntroduction() {
            return this.introduction;
        }

        public String getIs_demo_available() {
            return this.is_demo_available;
        }

        public String getIs_expired() {
            return this.is_expired;
        }

        public String getIs_live() {
            return this.is_live;
        }

        public String getIs_purchased() {
            return this.is_purchased;
        }

        public String getMrp() {
            return this.mrp;
        }

        public String getNotes() {
            return this.notes;
        }

        public String getOffer_note() {
            return this.offer_note;
        }

        public String getPurchased_time() {
            return this.purchased_time;
        }

        public String getStream_id() {
            return this.stream_id;
        }

        public String getStream_name() {
            return this.stream_name;
        }

        public String getT_nid() {
            return this.t_nid;
        }

        public String getTeacher() {
            return this.teacher;
        }

        public String getTeacher_name() {
            return this.teacher_name;
        }

        public String getTitle_description() {
            return this.title_description;
        }

        public String getTransaction_id() {
            return this.transaction_id;
        }

        public String getTransfered_amnt() {
            return this.transfered_amnt;
        }

        public String getValidity() {
            return this.validity;
        }

        public void setCommencement(String commencement) {
            this.commencement = commencement;
        }

        public void setCoupon_detail(Coupon_detail coupon_detail) {
            this.coupon_detail = coupon_detail;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public void setCourse_sp(String course_sp) {
            this.course_sp = course_sp;
        }

        public void setDemo_show(String demo_show) {
            this.demo_show = demo_show;
        }

        public void setDemo_slot_end(String demo_slot_end) {
            this.demo_slot_end = demo_slot_end;
        }

        public void setDemo_slot_start(String demo_slot_start) {
            this.demo_slot_start = demo_slot_start;
        }

        public void setDemo_subject_id(String demo_subject_id) {
            this.demo_subject_id = demo_subject_id;
        }

        public void setDemo_subject_title(String demo_subject_title) {
            this.demo_subject_title = demo_subject_title;
        }

        public void setDemo_time_left(String demo_time_left) {
            this.demo_time_left = demo_time_left;
        }

        public void setDemo_total_time(String demo_total_time) {
            this.demo_total_time = demo_total_time;
        }

        public void setDemo_video_id(String demo_video_id) {
            this.demo_video_id = demo_video_id;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setGst_include(String gst_include) {
            this.gst_include = gst_include;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntro_bullets(String intro_bullets) {
            this.intro_bullets = intro_bullets;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setIs_demo_available(String is_demo_available) {
            this.is_demo_available = is_demo_available;
        }

        public void setIs_expired(String is_expired) {
            this.is_expired = is_expired;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public void setIs_purchased(String is_purchased) {
            this.is_purchased = is_purchased;
        }

        public void setMrp(String mrp) {
            this.mrp = mrp;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setOffer_note(String offer_note) {
            this.offer_note = offer_note;
        }

        public void setPurchased_time(String purchased_time) {
            this.purchased_time = purchased_time;
        }

        public void setStream_id(String stream_id) {
            this.stream_id = stream_id;
        }

        public void setStream_name(String stream_name) {
            this.stream_name = stream_name;
        }

        public void setT_nid(String t_nid) {
            this.t_nid = t_nid;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public void setTitle_description(String title_description) {
            this.title_description = title_description;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public void setTransfered_amnt(String transfered_amnt) {
            this.transfered_amnt = transfered_amnt;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }
    }

    /**
     * The top-level getters below return the stored fields directly, and any string among them may
     * be null, because Basic's string fields have no initializer.
     */
    public String getColor_code() {
        return this.color_code;
    }

    public String getCourse_attribute() {
        return this.course_attribute;
    }

    public String getCourse_sp() {
        return this.course_sp;
    }

    public String getDesc_header_image() {
        return this.desc_header_image;
    }

    public String getDescription() {
        return this.description;
    }

    public String getGst_include() {
        return this.gst_include;
    }

    public String getId() {
        return this.id;
    }

    public String getImage_icon() {
        return this.image_icon;
    }

    public String getL_text() {
        return this.l_text;
    }

    public String getMrp() {
        return this.mrp;
    }

    public String getR_text() {
        return this.r_text;
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries through it changes this
     * Basic directly.
     */
    public ArrayList<Stream_wise_detail> getStream_wise_detail() {
        return this.stream_wise_detail;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitle_description() {
        return this.title_description;
    }

    public String getValidity() {
        return this.validity;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }

    public void setCourse_attribute(String course_attribute) {
        this.course_attribute = course_attribute;
    }

    public void setCourse_sp(String course_sp) {
        this.course_sp = course_sp;
    }

    public void setDesc_header_image(String desc_header_image) {
        this.desc_header_image = desc_header_image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGst_include(String gst_include) {
        this.gst_include = gst_include;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_icon(String image_icon) {
        this.image_icon = image_icon;
    }

    public void setL_text(String l_text) {
        this.l_text = l_text;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public void setR_text(String r_text) {
        this.r_text = r_text;
    }

    /**
     * Replaces the list reference as a whole; passing null makes getStream_wise_detail return null
     * afterwards.
     */
    public void setStream_wise_detail(ArrayList<Stream_wise_detail> stream_wise_detail) {
        this.stream_wise_detail = stream_wise_detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_description(String title_description) {
        this.title_description = title_description;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
