/*
 * Receives ExoPlayer's Player.Listener callbacks and passes some of them to four listener lists
 * and one state listener, while analytics listeners are handed straight to the ExoPlayer. Each
 * list is a CopyOnWriteArrayList, so dispatch iterates a snapshot. A listener added or removed
 * during a callback takes effect from the next event, and a listener added twice gets each event
 * twice. PlaybackController registers itself through addCallback and addPlaybackListener, so its
 * onPlayerStateChanged, onVideoSizeChanged and onCuesChanged are driven from here.
 */
package app.playback.error;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import app.listeners.PlaybackListener;
import app.listeners.PlayerCallback;
import app.listeners.ProgressListener;
import app.listeners.StateListener;
import app.listeners.TrackListener;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerEventRelay implements Player.Listener, AnalyticsRegistry {
    /**
     * The single receiver of metadata. setStateListener replaces it, and null stops delivery.
     */
    private StateListener playerListener;
    private final SimpleExoPlayer exoPlayer;
    /**
     * Despite its name, this list receives track changes, errors, player state, first frame and
     * video size.
     */
    private final CopyOnWriteArrayList<PlayerCallback> videoSizeListeners;
    /**
     * Receives playback-parameter changes such as speed.
     */
    private final CopyOnWriteArrayList<ProgressListener> playbackParamListeners;
    /**
     * Receives each cue list.
     */
    private final CopyOnWriteArrayList<PlaybackListener> cueListeners;
    /**
     * Receives timeline changes together with the current manifest.
     */
    private final CopyOnWriteArrayList<TrackListener> timelineListeners;

    /**
     * The logger is registered on the ExoPlayer directly. It gets raw player events beside this
     * relay and is never added to its lists.
     */
    public PlayerEventRelay(SimpleExoPlayer exoPlayer, PlayerEventLogger logger) {
        this.videoSizeListeners = new CopyOnWriteArrayList<>();
        this.playbackParamListeners = new CopyOnWriteArrayList<>();
        this.cueListeners = new CopyOnWriteArrayList<>();
        this.timelineListeners = new CopyOnWriteArrayList<>();

        this.exoPlayer = exoPlayer;
        exoPlayer.addListener(this);
        exoPlayer.addListener(logger);
    }

    @Override
    public final void removeListener(AnalyticsListener listener) {
        // The listener goes to the ExoPlayer itself and is not stored here, so it stays attached
        // only to this engine.
        exoPlayer.removeAnalyticsListener(listener);
    }

    @Override
    public final void removePlaybackListener(PlaybackListener listener) {
        cueListeners.remove(listener);
    }

    @Override
    public final void addListener(AnalyticsListener listener) {
        exoPlayer.addAnalyticsListener(listener);
    }

    @Override
    public final void addCallback(PlayerCallback listener) {
        videoSizeListeners.add(listener);
    }

    @Override
    public final void addPlaybackListener(PlaybackListener listener) {
        cueListeners.add(listener);
    }

    @Override
    public final void removeTrackListener(TrackListener listener) {
        timelineListeners.remove(listener);
    }

    @Override
    public final void setStateListener(StateListener listener) {
        playerListener = listener;
    }

    @Override
    public final void addTrackListener(TrackListener listener) {
        timelineListeners.add(listener);
    }

    @Override
    public final void removeProgressListener(ProgressListener listener) {
        playbackParamListeners.remove(listener);
    }

    @Override
    public final void removeCallback(PlayerCallback listener) {
        videoSizeListeners.remove(listener);
    }

    @Override
    public final void addProgressListener(ProgressListener listener) {
        playbackParamListeners.add(listener);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        // This override and the ones after it, up to the three-argument onPositionDiscontinuity,
        // only call the interface default, so those events reach no registered listener.
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // Sends a notification with no arguments. Listeners must read the new tracks from the
        // player themselves.
        for (PlayerCallback listener : videoSizeListeners) {
            listener.onTracksChanged();
        }
    }

    @Override
    public final void onCues(List<Cue> cues) {
        // Each PlaybackListener gets the same list. PlaybackController then posts the cues to its
        // handler.
        Iterator iterator = cueListeners.iterator();

        while (iterator.hasNext()) {
            PlaybackListener listener = (PlaybackListener) iterator.next();
            listener.onCuesChanged(cues);
        }

    }

    @Override
    public final void onMetadata(Metadata metadata) {
        // The field is read once into a local, so a setStateListener call during dispatch cannot
        // null it between the check and the call.
        StateListener playerListener = this.playerListener;
        if (playerListener != null) {
            playerListener.onMetadata(metadata);
        }

    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Each ProgressListener gets the new parameters in the order it was added.
        Iterator iterator = playbackParamListeners.iterator();

        while (iterator.hasNext()) {
            ProgressListener listener = (ProgressListener) iterator.next();
            listener.onParamsChanged(playbackParameters);
        }

    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        // getCurrentManifest is read for each listener and is null when the media has no manifest,
        // as with progressive files.
        Iterator iterator = this.timelineListeners.iterator();

        while (iterator.hasNext()) {
            TrackListener listener = (TrackListener) iterator.next();
            listener.onManifestChanged(timeline, this.exoPlayer.getCurrentManifest());
        }

    }

    public final void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelections) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Errors go to the PlayerCallback list, the same list that receives state and size events.
        Iterator iterator = this.videoSizeListeners.iterator();

        while (iterator.hasNext()) {
            PlayerCallback listener = (PlayerCallback) iterator.next();
            listener.onError(error);
        }

    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }


    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Forwards the combined play-flag and state callback unchanged. PlaybackController uses it
        // to spot ready-while-playing.
        Iterator iterator = this.videoSizeListeners.iterator();

        while (iterator.hasNext()) {
            PlayerCallback listener = (PlayerCallback) iterator.next();
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }

    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onRenderedFirstFrame() {
        // Each PlayerCallback is told once per rendered first frame.
        Iterator iterator = this.videoSizeListeners.iterator();

        while (iterator.hasNext()) {
            PlayerCallback listener = (PlayerCallback) iterator.next();
            listener.onFirstFrame();
        }

    }

    public final void onSeekProcessed() {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize size) {
        // Each PlayerCallback gets the new size. PlaybackController passes it on to its own
        // callback.
        Iterator iterator = this.videoSizeListeners.iterator();

        while (iterator.hasNext()) {
            PlayerCallback listener = (PlayerCallback) iterator.next();
            listener.onVideoSizeChanged(size);
        }

    }
}
