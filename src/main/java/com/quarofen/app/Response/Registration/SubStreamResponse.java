package com.quarofen.app.Response.Registration;

import java.io.Serializable;

/** A sub-category of a stream. */
public class SubStreamResponse implements Serializable {
}
