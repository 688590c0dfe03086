// Stand-in for the public API of the commercial web-player SDK (com.jwplayer.pub), which is not
// served: the members JwPlayerActivity calls, written from its calls; the player plays on ExoPlayer.
package com.jwplayer.pub.api.media.playlists;

import com.google.android.exoplayer2.drm.MediaDrmCallback;

public class PlaylistItem {
    private final String file;
    private final MediaDrmCallback mediaDrmCallback;

    private PlaylistItem(Builder b) {
        file = b.file;
        mediaDrmCallback = b.mediaDrmCallback;
    }

    public String getFile() {
        return file;
    }

    public MediaDrmCallback getMediaDrmCallback() {
        return mediaDrmCallback;
    }

    public static class Builder {
        private String file;
        private MediaDrmCallback mediaDrmCallback;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder mediaDrmCallback(MediaDrmCallback callback) {
            this.mediaDrmCallback = callback;
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }
}
