package com.quarofen.app.model;

import java.io.Serializable;

/** A bookmark or index entry of a video (Gson). */
public class Bookmark implements Serializable {
}
