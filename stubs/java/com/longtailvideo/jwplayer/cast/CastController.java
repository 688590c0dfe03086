// Stand-in for the web-player SDK's cast controller (com.longtailvideo.jwplayer.cast, not served):
// the members its internals call: the app's cast context and the remote player of a cast session.
package com.longtailvideo.jwplayer.cast;

import com.google.android.gms.cast.framework.CastContext;

public class CastController {
    public final CastManager castManager;
    public final RemotePlayer remotePlayer;

    public CastController(CastContext castContext, RemotePlayer remotePlayer) {
        this.castManager = new CastManager(castContext);
        this.remotePlayer = remotePlayer;
    }

    public static class CastManager {
        public final CastContext castContext;

        public CastManager(CastContext castContext) {
            this.castContext = castContext;
        }
    }

    /** The player on the cast device. */
    public interface RemotePlayer {
        int getMaxBitrate();

        void setPlaybackRate(float rate);

        void seek(float position);

        void setSubtitlesTrack(int index);
    }
}
