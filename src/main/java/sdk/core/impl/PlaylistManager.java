package sdk.core.impl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import app.player.core.api.model.media.MessagePayload;
import sdk.player.pub.api.events.listeners.ExternalMetadataListener;

/** The current item's chapters, in order, and the listeners of the metadata the app sets. */
public class PlaylistManager {
    public final CopyOnWriteArraySet<ExternalMetadataListener> metadataListeners = new CopyOnWriteArraySet<>();
    /** Each chapter with its position in the list it came in. */
    public final Map<MessagePayload, Integer> payloads = new LinkedHashMap<>();

    public void setChapterData(List<MessagePayload> chapters) {
        payloads.clear();
        for (int i = 0; i < chapters.size(); i++) {
            payloads.put(chapters.get(i), i);
        }
    }
}
