package com.quarofen.app.customviews.exospeeddemo.model;

/**
 * The body of a video-link request sent with the device's details (Gson): the DRM info, the
 * video's file name, the OS version and the device model.
 */
public class LocationEncryptionModel {
    private final String drm_info;
    private final String name;
    private final String os_version;
    private final String device_model;

    public LocationEncryptionModel(String drm_info, String name, String os_version, String device_model) {
        this.drm_info = drm_info;
        this.name = name;
        this.os_version = os_version;
        this.device_model = device_model;
    }
}
