/*
 * Holds a response envelope: a status flag, a message, an error list, an is_ios_price string and a
 * payload of type data. Each is exposed through plain getters and setters with no checks.
 */
package com.quarofen.app.model;

import com.quarofen.app.customviews.feedback.model.data;

import java.util.List;

public class DoubtAceptReject {

    private data data1;
    /**
     * Explicitly null until set, so callers must check it before iterating.
     */
    private List<Object> error = null;
    private String is_ios_price;
    private String message;
    /**
     * Boxed Boolean, so getStatus can return null; using it directly in an if unboxes it and
     * throws NullPointerException when unset.
     */
    private Boolean status;

    public data getData1() {
        return data1;
    }

    public List<Object> getError() {
        return error;
    }

    public String getIs_ios_price() {
        return is_ios_price;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setData1(data data1) {
        this.data1 = data1;
    }

    public void setError(List<Object> error) {
        this.error = error;
    }

    public void setIs_ios_price(String is_ios_price) {
        this.is_ios_price = is_ios_price;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
