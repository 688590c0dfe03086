package app.playback.error;

/** Playlist navigation commands sent to the web player */
public interface PlaybackCallback {
    /** Plays the playlist item at index */
    void playlistItem(int index);

    /** Moves to the next playlist item */
    void next();
}
