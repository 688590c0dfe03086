package com.belrozo.videobox.sip.server;

/**
 * The SIP call module; only its call handle type is referenced here.
 */
public class SipCallModule {
    public interface SipCallHandle {
    }
}
