package com.belrozo.videobox.ptapp;

/**
 * The phone/messenger app; its SIP part hands out the chat (IM) media client.
 */
public final class ZmPTApp {
    private static final ZmPTApp INSTANCE = new ZmPTApp();
    private final SipApp sipApp = new SipApp();

    public static ZmPTApp getInstance() {
        return INSTANCE;
    }

    public SipApp getSipApp() {
        return sipApp;
    }

    public static final class SipApp {
        private final IPTMediaClient mediaClient = () -> IPTMediaClient.MediaClientType.IM;

        public IPTMediaClient getZMMediaClient() {
            return mediaClient;
        }
    }
}
