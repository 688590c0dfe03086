/*
 * Describes one plan by id, name, amount and duration, all kept as strings. Gson maps them from
 * the snake_case keys plan_id, plan_name, plan_amount and plan_duration, and two separate boolean
 * selection flags start out false.
 */
package com.quarofen.app.Practice.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * SerializedName ties each field to its JSON key. Expose only matters when the Gson instance
     * is built to exclude fields that lack it.
     */
    @SerializedName("plan_id")
    @Expose
    private String planId;
    @SerializedName("plan_name")
    @Expose
    private String planName;
    @SerializedName("plan_amount")
    @Expose
    private String planAmount;
    @SerializedName("plan_duration")
    @Expose
    private String planDuration;
    /**
     * The two flags are independent, so setting one never changes the other. Neither has a Gson
     * annotation, so a JSON key would have to match the field name exactly to fill it.
     */
    private boolean isselect = false;
    private boolean is_select = false;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(String planAmount) {
        this.planAmount = planAmount;
    }

    public String getPlanDuration() {
        return planDuration;
    }

    public void setPlanDuration(String planDuration) {
        this.planDuration = planDuration;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
