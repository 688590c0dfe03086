package com.quarofen.app.model;

import java.io.Serializable;

/** A feed video or post as the server sends it (Gson). */
public class Video implements Serializable {
}
