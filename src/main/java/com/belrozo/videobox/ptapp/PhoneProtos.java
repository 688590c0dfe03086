package com.belrozo.videobox.ptapp;

/**
 * Phone (SIP) messages; only the live transcription result type is referenced here.
 */
public final class PhoneProtos {
    public static class CmmSIPCallLiveTranscriptionResultProto {
    }
}
