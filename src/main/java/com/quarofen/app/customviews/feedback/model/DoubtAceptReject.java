/*
 * Plain holder for a response with a status flag, message, error list, a string price field and a
 * nested data record in data1.
 */
package com.quarofen.app.customviews.feedback.model;

import java.util.List;

public class DoubtAceptReject {

    private data data1;
    private List<Object> error = null;
    private String is_ios_price;
    private String message;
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
