// Stand-in for the public API of the commercial web-player SDK (com.jwplayer.pub), which is not
// served: the members JwPlayerActivity calls, written from its calls; the player plays on ExoPlayer.
// The view holds an ExoPlayer: setup() plays the first playlist item's file (a protected item's
// licence request goes to its MediaDrmCallback), and the player's changes become the SDK's events.
package com.jwplayer.pub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.listeners.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class JWPlayerView extends FrameLayout {
    private final Impl player = new Impl();
    private final StyledPlayerView surface;

    public JWPlayerView(Context context) {
        this(context, null);
    }

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new StyledPlayerView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public JWPlayer getPlayer() {
        return player;
    }

    private final class Impl implements JWPlayer, Player.Listener {
        private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);
        private ExoPlayer exo;
        private boolean ready;
        private boolean fullscreen;

        @Override
        public void addListener(EventType type, EventListener listener) {
            listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
        }

        @Override
        public void setup(PlayerConfig config) {
            if (exo != null) {
                exo.release();
            }
            exo = new ExoPlayer.Builder(getContext()).build();
            exo.addListener(this);
            surface.setPlayer(exo);
            ready = false;
            for (PlaylistItem item : config.getPlaylist()) {
                MediaItem media = MediaItem.fromUri(item.getFile());
                if (item.getMediaDrmCallback() != null) {
                    DefaultDrmSessionManager drm = new DefaultDrmSessionManager.Builder()
                            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                            .build(item.getMediaDrmCallback());
                    exo.addMediaSource(new DefaultMediaSourceFactory(getContext())
                            .setDrmSessionManagerProvider(m -> drm).createMediaSource(media));
                } else {
                    exo.addMediaItem(media);
                }
            }
            exo.prepare();
        }

        @Override
        public void setControls(boolean controls) {
            surface.setUseController(controls);
        }

        @Override
        public void play() {
            if (exo != null) {
                exo.play();
            }
        }

        @Override
        public void pause() {
            if (exo != null) {
                exo.pause();
            }
        }

        @Override
        public void stop() {
            if (exo != null) {
                exo.stop();
            }
        }

        @Override
        public void seek(double position) {
            if (exo != null) {
                exo.seekTo((long) (position * 1000));
            }
        }

        @Override
        public double getPosition() {
            return exo == null ? 0 : exo.getCurrentPosition() / 1000.0;
        }

        @Override
        public double getDuration() {
            return exo == null || exo.getDuration() == C.TIME_UNSET ? 0 : exo.getDuration() / 1000.0;
        }

        @Override
        public boolean isPlaying() {
            return exo != null && exo.getPlayWhenReady();
        }

        @Override
        public void setFullscreen(boolean fullscreen, boolean allowRotation) {
            this.fullscreen = fullscreen;
            for (EventListener l : list(EventType.FULLSCREEN)) {
                ((VideoPlayerEvents.OnFullscreenListener) l).onFullscreen(new FullscreenEvent(this, fullscreen));
            }
        }

        @Override
        public boolean getFullscreen() {
            return fullscreen;
        }

        private List<EventListener> list(EventType type) {
            List<EventListener> l = listeners.get(type);
            return l == null ? new ArrayList<>() : new ArrayList<>(l);
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_READY && !ready) {
                ready = true;
                for (EventListener l : list(EventType.READY)) {
                    ((VideoPlayerEvents.OnReadyListener) l).onReady(new ReadyEvent(this));
                }
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            if (playWhenReady) {
                for (EventListener l : list(EventType.PLAY)) {
                    ((VideoPlayerEvents.OnPlayListener) l).onPlay(new PlayEvent(this));
                }
            } else {
                for (EventListener l : list(EventType.PAUSE)) {
                    ((VideoPlayerEvents.OnPauseListener) l).onPause(new PauseEvent(this));
                }
            }
        }
    }
}
