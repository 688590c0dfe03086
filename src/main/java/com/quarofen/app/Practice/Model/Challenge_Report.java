/*
 * Holds one response made of a status string, a list of QuestionDumps records, a list of Errors
 * entries, a message and an is_android_price string, each read and written through a plain getter
 * and setter. It is Serializable, so a whole report can be passed or stored as one object.
 */
package com.quarofen.app.Practice.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class Challenge_Report implements Serializable {
    /**
     * status is public, so code can set it either directly or through setStatus.
     */
    public String status;
    private ArrayList<QuestionDumps> data;
    private ArrayList<Errors> error;
    private String message;
    private String is_android_price;

    public ArrayList<QuestionDumps> getData() {
        return this.data;
    }

    public void setData(ArrayList<QuestionDumps> data) {
        this.data = data;
    }

    public ArrayList<Errors> getError() {
        return this.error;
    }

    public void setError(ArrayList<Errors> error) {
        this.error = error;
    }

    public String getIs_android_price() {
        return is_android_price;
    }

    public void setIs_android_price(String is_android_price) {
        this.is_android_price = is_android_price;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Errors declares no fields, so an entry carries no data of its own. Because it is a
     * non-static inner class, each instance is bound to an enclosing Challenge_Report.
     */
    public class Errors implements Serializable {

    }
}
