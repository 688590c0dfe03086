/*
 * Groups a layer string with a list of Lists entries and a float percentage. percentage is a
 * primitive, so it reads 0.0 until set, while layer and list start null.
 */
package com.quarofen.app.model.Courses;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamPrepItem implements Serializable {
    private String layer;
    private ArrayList<Lists> list;
    private float percentage;

    public String getLayer() {
        return this.layer;
    }

    public ArrayList<Lists> getList() {
        return this.list;
    }

    public float getPercentage() {
        return this.percentage;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public void setList(ArrayList<Lists> list) {
        this.list = list;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }
}
