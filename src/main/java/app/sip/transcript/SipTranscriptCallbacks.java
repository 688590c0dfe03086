/*
 * Four static callbacks take a call handle plus a call id with a code, result or list, or an
 * enabled flag, and all of them ignore their arguments.
 */
package app.sip.transcript;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.sip.server.SipCallModule;

import java.util.List;

public final class SipTranscriptCallbacks {

    public static void onTranscriptStart(SipCallModule.SipCallHandle handleCall, String callId, int resultCode) {
    }

    public static void onTranscriptResult(SipCallModule.SipCallHandle handleCall, String callId,
                                          PhoneProtos.CmmSIPCallLiveTranscriptionResultProto result) {
    }

    /**
     * The raw List is never iterated, so a null or empty list is accepted.
     */
    public static void onTranscriptList(SipCallModule.SipCallHandle handleCall, String callId,
                                        List transcriptList) {
    }

    public static void onTranscriptToggle(SipCallModule.SipCallHandle handleCall, boolean enabled) {
    }
}
