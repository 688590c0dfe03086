package com.belrozo.videobox.ptapp;

/**
 * A media client of the phone/messenger app: the chat (IM) one or the phone (PBX) one.
 */
public interface IPTMediaClient {
    enum MediaClientType {
        IM,
        PBX
    }

    MediaClientType getMediaClientType();
}
