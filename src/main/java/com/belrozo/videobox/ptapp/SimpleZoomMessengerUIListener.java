package com.belrozo.videobox.ptapp;

/**
 * Messenger UI events with empty defaults; listeners override the ones they handle.
 */
public class SimpleZoomMessengerUIListener {
    public void onNotifyChatAppsCustomizedComposeShortcutUpdated(String sessionId, String threadId) {
    }
}
