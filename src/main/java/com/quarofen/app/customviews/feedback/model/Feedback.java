package com.quarofen.app.customviews.feedback.model;

import d.m.e.z.a;
import d.m.e.z.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * The only constructor takes status and message, so there is no no-argument constructor. Every
 * other field stays null until its setter runs.
 */
public class Feedback implements Serializable {
    @a
    @c_2("data")
    private FeedbackData data;
    @a
    @c_2("error")
    private List<Object> error = null;
    @a
    @c_2("is_android_price")
    private Integer isAndroidPrice;
    @a
    @c_2("is_ios_price")
    private Integer isIosPrice;
    @a
    @c_2("message")
    private String message;

    @a
    @c_2("status")
    private Integer status;

    /**
     * Passing null here leaves status or message null.
     */
    public Feedback(Integer status, String message) {
        this.status = status;
        this.message = message;
    }

    public List<Object> getError() {
        return error;
    }

    /**
     * The accessors are named getFeedbackData and setFeedbackData even though the field is called
     * data.
     */
    public FeedbackData getFeedbackData() {
        return data;
    }

    public Integer getIsAndroidPrice() {
        return isAndroidPrice;
    }

    public Integer getIsIosPrice() {
        return isIosPrice;
    }

    public String getMessage() {
        return message;
    }

    /**
     * status is a boxed Integer, so compare it with equals; == compares references for most
     * values.
     */
    public Integer getStatus() {
        return status;
    }

    public void setError(List<Object> error) {
        this.error = error;
    }

    public void setFeedbackData(FeedbackData data) {
        this.data = data;
    }

    public void setIsAndroidPrice(Integer isAndroidPrice) {
        this.isAndroidPrice = isAndroidPrice;
    }

    public void setIsIosPrice(Integer isIosPrice) {
        this.isIosPrice = isIosPrice;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
