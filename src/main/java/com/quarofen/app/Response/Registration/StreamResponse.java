package com.quarofen.app.Response.Registration;

import java.io.Serializable;

/** A main exam category (stream). */
public class StreamResponse implements Serializable {
}
