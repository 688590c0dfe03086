package com.quarofen.app.courses.activity;

import app.api.media.drm.KeyProvider;

/** Widevine licence requests of a web-player playlist item go to the item's licence URL. */
public class WidevineCallback extends KeyProvider {

    public WidevineCallback(String licenseUrl) {
        super(licenseUrl);
    }
}
