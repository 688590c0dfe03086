/*
 * Describes one course entry: display data such as title, images and colour, prices, learner info
 * and, in its public fields, purchase details such as invoice and transaction ids. Most values are
 * kept as strings, including prices and flags, so callers must parse them. Every field is a
 * String, a long or an ArrayList of the serializable Learnerlist, so Java serialization can write
 * the whole object graph. Getters and setters pass values straight through with no checks.
 */
package com.quarofen.app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Courselist implements Serializable {
    /**
     * These seven fields are public, so they can be read or written directly as well as through
     * their accessors. The private fields below are reached only through accessors.
     */
    public String invoice_url;
    public String invoice_name;
    public String gst_include;
    public String txn_id;
    public String message;
    public String course_id;
    public String user_id;

    private String color_code;
    private String course_sp;
    private String cover_image;
    private String desc_header_image;
    private String title;
    /**
     * Kept as a string rather than a boolean, so callers compare its text instead of testing it
     * directly.
     */
    private String is_expire;
    private String course_attribute;
    private String mrp;
    private String learner;
    /**
     * Shared by reference: getLearner_list returns this list and setLearner_list stores the
     * caller's list without copying.
     */
    private ArrayList<Learnerlist> learner_list;
    private String is_live;

    private String id;
    /**
     * Primitive long, so it reads 0 rather than null when never set.
     */
    private long upcoming_date;
    private String validity;

    public String getColor_code() {
        return this.color_code;
    }

    public String getCourse_attribute() {
        return this.course_attribute;
    }

    public String getCourse_id() {
        return this.course_id;
    }

    public String getCourse_sp() {
        return this.course_sp;
    }

    public String getCover_image() {
        return this.cover_image;
    }

    public String getDesc_header_image() {
        return this.desc_header_image;
    }

    public String getGst_include() {
        return gst_include;
    }

    public String getId() {
        return this.id;
    }

    public String getInvoice_name() {
        return invoice_name;
    }

    public String getInvoice_url() {
        return invoice_url;
    }

    /**
     * The accessor pair is named IsLive while the field is is_live, so bean-style tools that
     * derive property names from accessors see isLive.
     */
    public String getIsLive() {
        return this.is_live;
    }

    public String getIs_expire() {
        return is_expire;
    }

    public String getLearner() {
        return this.learner;
    }

    public ArrayList<Learnerlist> getLearner_list() {
        return this.learner_list;
    }




    public String getMessage() {
        return message;
    }

    public String getMrp() {
        return this.mrp;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public long getUpcoming_date() {
        return this.upcoming_date;
    }

    public String getUser_id() {
        return user_id;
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

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setCourse_sp(String course_sp) {
        this.course_sp = course_sp;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setDesc_header_image(String desc_header_image) {
        this.desc_header_image = desc_header_image;
    }

    public void setGst_include(String gst_include) {
        this.gst_include = gst_include;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoice_name(String invoice_name) {
        this.invoice_name = invoice_name;
    }

    public void setInvoice_url(String invoice_url) {
        this.invoice_url = invoice_url;
    }

    public void setIsLive(String is_live) {
        this.is_live = is_live;
    }

    public void setIs_expire(String is_expire) {
        this.is_expire = is_expire;
    }

    public void setLearner(String learner) {
        this.learner = learner;
    }

    public void setLearner_list(ArrayList<Learnerlist> learner_list) {
        this.learner_list = learner_list;
    }



    public void setMessage(String message) {
        this.message = message;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }

    public void setUpcoming_date(long upcoming_date) {
        this.upcoming_date = upcoming_date;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /**
     * Builds a debug string labelled ClassPojo that lists 12 of the 21 fields. It leaves out
     * invoice_url, invoice_name, gst_include, txn_id, message, course_id, user_id, is_expire and
     * upcoming_date.
     */
    @Override
    public String toString() {
        // learner_list prints through ArrayList.toString, which calls Learnerlist.toString on each
        // entry, giving text like [ClassPojo [profile_picture = p, name = n]], or null when the
        // list is unset.
        return "ClassPojo [id = " + this.id + ", cover_image = " + this.cover_image + ", title = " + this.title + ", learner_list = " + this.learner_list + ", course_sp = " + this.course_sp + ", learner = " + this.learner + ", desc_header_image = " + this.desc_header_image + ", validity = " + this.validity + ", color_code = " + this.color_code + ", mrp = " + this.mrp + ", course_attribute = " + this.course_attribute + ", is_live = " + this.is_live + "]";
    }
}
