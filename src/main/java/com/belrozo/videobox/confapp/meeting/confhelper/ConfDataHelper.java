package com.belrozo.videobox.confapp.meeting.confhelper;

/**
 * Meeting data kept across the meeting UI: the flag that marks a recreate of the meeting UI as one
 * the app made itself.
 */
public final class ConfDataHelper {
    private static final ConfDataHelper INSTANCE = new ConfDataHelper();
    private boolean manulRecreate;

    public static ConfDataHelper getInstance() {
        return INSTANCE;
    }

    public void setManulRecreate() {
        manulRecreate = true;
    }

    public void resetManulRecreate() {
        manulRecreate = false;
    }
}
