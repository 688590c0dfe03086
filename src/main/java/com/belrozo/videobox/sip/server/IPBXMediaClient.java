package com.belrozo.videobox.sip.server;

import com.belrozo.videobox.ptapp.IPTMediaClient;

/**
 * The phone (PBX) media client; b() gives the one instance.
 */
public final class IPBXMediaClient implements IPTMediaClient {
    private static final IPBXMediaClient INSTANCE = new IPBXMediaClient();

    public static IPBXMediaClient b() {
        return INSTANCE;
    }

    @Override
    public MediaClientType getMediaClientType() {
        return MediaClientType.PBX;
    }
}
