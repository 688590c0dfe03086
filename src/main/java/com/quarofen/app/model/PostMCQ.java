package com.quarofen.app.model;

import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class PostMCQ implements Serializable {

private static PostMCQ instance;

/** The answer being posted by the open practice or feedback screen. */
public static PostMCQ getInstance() {
    if (instance == null) instance = new PostMCQ();
    return instance;
}
}
