package com.quarofen.app.model;

import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class SeekVideo implements Serializable {
    private String id;
    private String time;
    private String videoId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

public SeekVideo() {
}

public SeekVideo(String id, String videoId, String time) {
    this.id = id;
    this.videoId = videoId;
    this.time = time;
}
}
