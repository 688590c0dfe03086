package com.quarofen.app.model;

import java.io.Serializable;

/** The stored seek positions of videos (Gson). */
public class SeekVideoList implements Serializable {
}
