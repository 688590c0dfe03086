package com.quarofen.app.model;

import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class SeekVideoList implements Serializable {
    private ArrayList<SeekVideo> seekVideoArrayList;

    public ArrayList<SeekVideo> getSeekVideoArrayList() {
        return seekVideoArrayList;
    }

    public void setSeekVideoArrayList(ArrayList<SeekVideo> seekVideoArrayList) {
        this.seekVideoArrayList = seekVideoArrayList;
    }

public SeekVideoList() {
}

public SeekVideoList(ArrayList<SeekVideo> seekVideoArrayList) {
    this.seekVideoArrayList = seekVideoArrayList;
}
}
