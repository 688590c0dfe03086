package app.player.events.listeners;

import app.player.media.playlist.MediaItem2;

/** The app's hook asked by the page before each playlist item: it may keep, replace or skip the item. */
public interface PlaylistCallback {
    void handle(Listener listener, MediaItem2 item, int index);

    interface Listener {
        void onItemReady(MediaItem2 item);

        void onItemMissing();

        void onAborted();
    }
}
