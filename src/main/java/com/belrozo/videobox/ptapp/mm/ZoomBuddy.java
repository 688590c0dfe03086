package com.belrozo.videobox.ptapp.mm;

/**
 * A messenger contact: jid, picture, and whether a phone call can be made to them.
 */
public class ZoomBuddy {
    private final String jid;
    private final String localPicturePath;
    private final boolean canMakePhoneCall;

    public ZoomBuddy(String jid, String localPicturePath, boolean canMakePhoneCall) {
        this.jid = jid;
        this.localPicturePath = localPicturePath;
        this.canMakePhoneCall = canMakePhoneCall;
    }

    public String getJid() {
        return jid;
    }

    public String getLocalPicturePath() {
        return localPicturePath;
    }

    public boolean canMakePhoneCall() {
        return canMakePhoneCall;
    }
}
