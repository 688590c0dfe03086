package app.player2;

import app.player.core.api.media.playlist.PlaylistItem;
import java.util.List;

/** The player's state as its parts share it. */
public class PlayerState implements PlayerController2 {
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

    /** The page's playback state, position and duration (seconds; negative for live), whether muted, the setup. */
    public app.player.PlaybackState state = app.player.PlaybackState.IDLE;
    public double position;
    public double duration;
    public boolean muted;
    public app.player.config.PlayerConfig config;

    /** Whether the viewer can touch the player (off in picture-in-picture). */
    public boolean interactionEnabled = true;

    public void setInteractionEnabled(boolean enabled) {
        interactionEnabled = enabled;
    }

    /** Back to a player with nothing loaded; the setup stays. */
    public void reset() {
        state = app.player.PlaybackState.IDLE;
        position = 0;
        duration = 0;
    }

    // What the facade reads (the page's playlist, tracks, quality, volume and modes)
    public boolean looping;
    public boolean prepared;
    public int repeatMode;
    public boolean fullscreen;
    public boolean live;
    public int volume;
    public double bitrate;
    public double bufferedPosition;
    public double savedPosition;
    public double savedDuration;
    public java.util.List<app.player.core.api.model.audio.AudioTrack2> audioTracks;
    public int currentAudioTrack;
    public java.util.List<app.player.media.quality.QualityLevel2> qualityLevels;
    public java.util.List<app.player.captions.CaptionTrack> trackList;
    public java.util.List<app.player.media.playlist.MediaItem2> recommendations;
    public int playlistSize;
    public int playlistIndex;
    public int currentIndex;
    public app.player.events.PlayerTrack currentTrack;
    public app.player.media.playlist.MediaItem2 currentItem;

    /** The SDK configuration the player was set up with (render view kind, stretching). */
    public com.jwplayer.pub.api.configuration.PlayerConfig playerConfig = new com.jwplayer.pub.api.configuration.PlayerConfig.Builder().build();

    /** Whether the next item starts by itself (the controls' autoplay switch). */
    public boolean autoPlay;

    @Override
    public app.player.PlaybackState getPlaybackState() {
        return state;
    }

    @Override
    public boolean isAutoPlay() {
        return autoPlay;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
