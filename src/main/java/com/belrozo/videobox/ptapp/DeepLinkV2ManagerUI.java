package com.belrozo.videobox.ptapp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of deep link results; each result is handed to every listener registered then.
 */
public final class DeepLinkV2ManagerUI {
    private static final DeepLinkV2ManagerUI INSTANCE = new DeepLinkV2ManagerUI();
    private final List<DeepLinkV2ManagerUIListener> listeners = new CopyOnWriteArrayList<>();

    public static DeepLinkV2ManagerUI getInstance() {
        return INSTANCE;
    }

    public void addListener(DeepLinkV2ManagerUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DeepLinkV2ManagerUIListener listener) {
        listeners.remove(listener);
    }

    public void onMakeLinkCallback(String requestId, String messageId, String url, int err) {
        for (DeepLinkV2ManagerUIListener listener : listeners) {
            listener.onMakeLinkCallback(requestId, messageId, url, err);
        }
    }

    public abstract static class DeepLinkV2ManagerUIListener {
        public void onMakeLinkCallback(String requestId, String messageId, String url, int err) {
        }
    }
}
