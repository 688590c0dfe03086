package com.quarofen.app.objectivetestsries.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A file of a subjective test's question set: file_type "1" is the question paper, "2" a model answer. */
public class QuestionSet implements Serializable {
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("file_type")
    @Expose
    private String file_type;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getFile_type() {
        return file_type;
    }
}
