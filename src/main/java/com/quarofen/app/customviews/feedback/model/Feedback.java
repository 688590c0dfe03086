/*
 * Models the top-level feedback response: status, message, error list, two integer price values
 * and a FeedbackData payload. Each field is bound to a JSON key through @SerializedName.
 */
package com.quarofen.app.customviews.feedback.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Feedback implements Serializable {
    @Expose
    @SerializedName("data")
    private FeedbackData data;
    @Expose
    @SerializedName("error")
    private List<Object> error = null;
    @Expose
    @SerializedName("is_android_price")
    private Integer isAndroidPrice;
    @Expose
    @SerializedName("is_ios_price")
    private Integer isIosPrice;
    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private Integer status;

    /**
     * Fills only status and message; data, error and both price fields stay null until their
     * setters run. Status is an Integer here, unlike the Boolean status in DoubtAceptReject.
     */
    public Feedback(Integer status, String message) {
        this.status = status;
        this.message = message;
    }

    public List<Object> getError() {
        return error;
    }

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
