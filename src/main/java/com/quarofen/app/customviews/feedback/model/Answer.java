/*
 * Holds one answer choice: option text and weight come from the JSON keys "option" and "weight",
 * and id and the selected flag are kept alongside them.
 */
package com.quarofen.app.customviews.feedback.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Answer implements Serializable {

    @Expose
    @SerializedName("option")
    private String option;
    @Expose
    @SerializedName("weight")
    private String weight;
    private String id;
    private boolean isSelected = false;


    public String getId() {
        return id;
    }

    public String getOption() {
        return option;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
