package com.belrozo.videobox.conference.jni;

/**
 * Receiver of conference events; only the type is referenced here.
 */
public interface IZmConfCallback {
}
