package com.quarofen.app.model;

import java.io.Serializable;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class Registration implements Serializable {
    /** The courses the user said they are interested in, as one text (the profile shows it). */
    private String interested_course_text;

    public String getInterested_course_text() {
        return interested_course_text;
    }
}
