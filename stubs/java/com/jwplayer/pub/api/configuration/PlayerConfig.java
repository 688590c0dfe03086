// Stand-in for the public API of the commercial web-player SDK (com.jwplayer.pub), which is not
// served: the members JwPlayerActivity calls, written from its calls; the player plays on ExoPlayer.
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerConfig {
    private final UiConfig uiConfig;
    private final List<PlaylistItem> playlist;
    private final String stretching;
    private final boolean useTextureView;

    private PlayerConfig(Builder b) {
        uiConfig = b.uiConfig;
        playlist = b.playlist;
        stretching = b.stretching;
        useTextureView = b.useTextureView;
    }

    /** How the video fills the view: "uniform", "fill", "exactfit" or "none". */
    public String getStretching() {
        return stretching;
    }

    /** Whether the video renders on a TextureView rather than a SurfaceView. */
    public boolean useTextureView() {
        return useTextureView;
    }

    public UiConfig getUiConfig() {
        return uiConfig;
    }

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }

    public static class Builder {
        private UiConfig uiConfig = new UiConfig.Builder().build();
        private List<PlaylistItem> playlist = new ArrayList<>();
        private String stretching = "uniform";
        private boolean useTextureView;

        public Builder uiConfig(UiConfig uiConfig) {
            this.uiConfig = uiConfig;
            return this;
        }

        public Builder playlist(List<PlaylistItem> playlist) {
            this.playlist = playlist;
            return this;
        }

        public Builder stretching(String stretching) {
            this.stretching = stretching;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
