package app.player.events.listeners;

import app.util.holder.ItemList;

public interface PlaylistItemsListener {
    void onPlaylistItems(ItemList list);
}
