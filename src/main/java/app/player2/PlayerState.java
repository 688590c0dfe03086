package app.player2;

import app.player.core.api.media.playlist.PlaylistItem;
import java.util.List;

/** The player's state as its parts share it. */
public class PlayerState {
    public final Drm drm = new Drm();

    /** The DRM-protected items of the playlist, with their licence servers. */
    public static class Drm {
        private List<PlaylistItem> mediaItems;
        private boolean enabled;

        public List<PlaylistItem> getMediaItems() {
            return mediaItems;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void set(List<PlaylistItem> mediaItems) {
            this.mediaItems = mediaItems;
            this.enabled = mediaItems != null && !mediaItems.isEmpty();
        }
    }

    // issue 10
    /** The state last reported to the page, and whether the player is muted. */
    public PlayerStateName state;
    public boolean muted;

    // issue 11
    /** The SDK configuration the player was set up with (render view kind, stretching). */
    public com.jwplayer.pub.api.configuration.PlayerConfig playerConfig = new com.jwplayer.pub.api.configuration.PlayerConfig.Builder().build();
}
