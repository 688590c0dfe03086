package com.belrozo.videobox;

/**
 * The activity that hosts a single fragment; only its listener type is referenced here.
 */
public class SimpleActivity {
    public interface ActivityListener {
    }
}
