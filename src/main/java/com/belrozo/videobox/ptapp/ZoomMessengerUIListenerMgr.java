package com.belrozo.videobox.ptapp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered messenger UI listeners; each event is handed to all of them.
 */
public final class ZoomMessengerUIListenerMgr {
    private static final ZoomMessengerUIListenerMgr INSTANCE = new ZoomMessengerUIListenerMgr();
    private final List<SimpleZoomMessengerUIListener> listeners = new CopyOnWriteArrayList<>();

    public static ZoomMessengerUIListenerMgr getInstance() {
        return INSTANCE;
    }

    public void addListener(SimpleZoomMessengerUIListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SimpleZoomMessengerUIListener listener) {
        listeners.remove(listener);
    }

    public void onNotifyChatAppsCustomizedComposeShortcutUpdated(String sessionId, String threadId) {
        for (SimpleZoomMessengerUIListener listener : listeners) {
            listener.onNotifyChatAppsCustomizedComposeShortcutUpdated(sessionId, threadId);
        }
    }
}
