package app.player2.events.types;

public enum EventType {
    PLAYLIST, PLAYLIST_COMPLETE, PLAYLIST_ITEM
}
