package com.quarofen.app.Response;

import java.io.Serializable;

/** One post of the feed as the server sends it (Gson). */
public class PostResponse implements Serializable {
}
