/*
 * Describes a response envelope whose "data" key carries an array, unlike Questions, where the
 * same key holds a single object. Gson fills the status, message, error list and price flag
 * alongside it.
 */
package com.quarofen.app.objectivetestsries.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Does not implement Serializable, unlike the other types here, so Java object serialization of an
 * instance throws.
 */
public class Questiondata {

    @SerializedName("is_ios_price")
    @Expose
    private Integer isIosPrice;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("error")
    @Expose
    private List<Object> error = null;
    @SerializedName("message")
    @Expose
    private String message;

    public List<Datum> getData() {
        return data;
    }

    public List<Object> getError() {
        return error;
    }

    public Integer getIsIosPrice() {
        return isIosPrice;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setError(List<Object> error) {
        this.error = error;
    }

    public void setIsIosPrice(Integer isIosPrice) {
        this.isIosPrice = isIosPrice;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
