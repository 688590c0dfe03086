/*
 * Mirrors a player's state into an Android media session and its notification. attachPlayer builds
 * a new session around the callback's player and subscribes this object to play, pause, buffer,
 * error, playlist and ad events. Each event then rewrites the session's playback state, swaps its
 * metadata, or toggles the media-button flags. Playback state changes decide whether the session
 * stays active and whether the notification is rebuilt through the helper or cancelled. Artwork
 * arrives later from a background task and is merged into the current metadata, and release tears
 * all of this down.
 */
package media.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.player.PlaybackState;
import app.player.core.api.Player;
import app.player.core.api.events.AdCompleteEvent;
import app.player.core.api.events.AdErrorEvent;
import app.player.core.api.events.AdPlayEvent;
import app.player.core.api.events.AdSkippedEvent;
import app.player.core.api.events.BufferingEvent;
import app.player.events.ErrorEvent;
import app.player2.events.types.EventType;
import app.player.core.api.events.PauseEvent;
import app.player.core.api.events.PlayEvent;
import app.player.core.api.events.PlaylistCompleteEvent;
import app.player.core.api.events.PlaylistItemEvent;
import app.player.core.api.events.listeners.AdCompleteListener;
import app.player.core.api.events.listeners.AdErrorListener;
import app.player.events.listeners.AdPlayListener;
import app.player.core.api.events.listeners.AdSkippedListener;
import app.player.core.api.events.listeners.BufferingListener;
import app.player.core.api.events.listeners.ErrorListener;
import app.player.core.api.events.listeners.PauseListener;
import app.player.core.api.events.listeners.PlayListener;
import app.player.core.api.events.listeners.PlaylistCompleteListener;
import app.player.core.api.events.listeners.PlaylistItemListener;
import app.player.core.api.media.playlist.PlaylistItem;

import app.ui.common.tasks.ArtworkLoadTask;

public class MediaSessionBridge implements
        AdCompleteListener, AdErrorListener, AdPlayListener, AdSkippedListener, BufferingListener,
        ErrorListener, PauseListener, PlayListener, PlaylistCompleteListener, PlaylistItemListener {
    public final Context context;
    public MediaSessionCompat session;
    private final NotificationHelper notifier;
    private PlaybackCallback callback;
    private Player player;
    /**
     * Set by onError and cleared by attachPlayer or by any non-idle state, so only an idle state
     * reached after an error reports STATE_ERROR.
     */
    private boolean hasError;
    /**
     * The artwork load for the current item, kept so that a newer item can cancel it.
     */
    private ArtworkLoadTask artworkTask;

    /**
     * Attaches at once; a null callback leaves the bridge with no session and no player.
     */
    public MediaSessionBridge(Context context, NotificationHelper notifier, PlaybackCallback callback) {
        this.context = context;
        this.notifier = notifier;
        attachPlayer(callback);
    }

    /**
     * Builds on the previous PlaybackStateCompat so that unchanged fields carry over, refreshes
     * the allowed actions from the callback, maps the player state, and then decides whether the
     * session is active.
     */
    private void updatePlaybackState(final PlaybackState state) {
        if (state != PlaybackState.IDLE) {
            hasError = false;
        }

        PlaybackStateCompat oldState = session.getController().getPlaybackState();
        PlaybackStateCompat.Builder stateBuilder =
                oldState == null ? new PlaybackStateCompat.Builder() : new PlaybackStateCompat.Builder(oldState);

        stateBuilder.setActions(callback.getAvailableActions());

        final int mediaState;
        switch (state) {
            case PLAYING: mediaState = PlaybackStateCompat.STATE_PLAYING; break;
            case PAUSED: mediaState = PlaybackStateCompat.STATE_PAUSED; break;
            case BUFFERING: mediaState = PlaybackStateCompat.STATE_BUFFERING; break;
            case IDLE:
                // An idle player reports an error state after a playback error
                mediaState = hasError ? PlaybackStateCompat.STATE_ERROR : PlaybackStateCompat.STATE_STOPPED;
                break;
            default:
                mediaState = PlaybackStateCompat.STATE_NONE;
                break;
        }

        // Playback speed is always reported as 1.0.
        stateBuilder.setState(mediaState, (long) player.getPosition(), 1.0f);

        session.setPlaybackState(stateBuilder.build());
        // Active means no error and not stopped. For example, an error followed by IDLE gives
        // STATE_ERROR and inactive, so the notification is cancelled, while PAUSED stays active
        // and rebuilds the notification.
        boolean active = !hasError && mediaState != PlaybackStateCompat.STATE_STOPPED;
        session.setActive(active);

        if (active) {
            notifier.buildNotification(context, session, callback);
        } else {
            notifier.notificationManager.cancel(notifier.notificationId);
        }
    }

    /**
     * Replaces the metadata outright, so the previous item's artwork is dropped until the new
     * image arrives through updateArtwork.
     */
    private void updateMetadata(final PlaylistItem item) {
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, item.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, item.getDescription())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, item.getMediaId()).build();

        session.setMetadata(metadata);

        // Cancels any load still running for the previous item before starting one for this item's
        // image.
        if (artworkTask != null) {
            artworkTask.cancel(true);
            artworkTask = null;
        }

        artworkTask = new ArtworkLoadTask(this::updateArtwork);
        artworkTask.execute(item.getImage());
    }

    /**
     * Each half is guarded by its own null check, so a second call, or a call before anything is
     * attached, does nothing.
     */
    public final void release() {
        if (session != null) {
            session.setActive(false);
            callback = null;
            session.setCallback(null);
            session.release();
            session = null;
        }

        if (player != null) {
            // Names the same event types that attachPlayer registers, so this object is no longer
            // subscribed to the old player.
            player.removeListeners(this,
                    EventType.PLAY, EventType.PAUSE, EventType.BUFFER,
                    EventType.ERROR, EventType.PLAYLIST_ITEM,
                    EventType.PLAYLIST_COMPLETE,
                    EventType.AD_PLAY, EventType.AD_SKIPPED,
                    EventType.AD_COMPLETE, EventType.AD_ERROR);

            notifier.notificationManager.cancel(notifier.notificationId);

            if (artworkTask != null) {
                artworkTask.cancel(true);
                artworkTask = null;
            }

            player = null;
        }
    }

    /**
     * Called by the artwork task with the loaded bitmap; the session check skips the update once
     * release has cleared the session.
     */
    public void updateArtwork(final Bitmap bitmap) {
        if (session != null) {
            // Retrieve the current metadata, so the bitmap can be inserted. If it's not set, it can be
            // created.
            MediaMetadataCompat current = session.getController().getMetadata();
            MediaMetadataCompat.Builder builder = (current == null)
                    ? new MediaMetadataCompat.Builder()
                    : new MediaMetadataCompat.Builder(current);

            session.setMetadata(builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bitmap).build());
        }
    }

    /**
     * Order matters here. The session must exist before listeners are added and before
     * updateMetadata and updatePlaybackState use it. hasError is reset so that an error from the
     * previous player cannot make an idle state report STATE_ERROR.
     */
    public final void attachPlayer(final PlaybackCallback callback) {
        release();

        if (callback != null) {
            this.player = callback.getPlayer();
            this.session = new MediaSessionCompat(context, MediaSessionBridge.class.getSimpleName());
            this.callback = callback;
            session.setCallback(callback);
            player.addListeners(this,
                    EventType.PLAY, EventType.PAUSE, EventType.BUFFER,
                    EventType.ERROR, EventType.PLAYLIST_ITEM,
                    EventType.PLAYLIST_COMPLETE,
                    EventType.AD_PLAY, EventType.AD_SKIPPED,
                    EventType.AD_COMPLETE, EventType.AD_ERROR);

            updateMetadata(player.getCurrentItem());
            hasError = false;
            updatePlaybackState(player.getState());
        }
    }

    @Override
    public void onPlay(PlayEvent event) {
        updatePlaybackState(PlaybackState.PLAYING);
    }

    @Override
    public void onPause(PauseEvent event) {
        updatePlaybackState(PlaybackState.PAUSED);
    }

    @Override
    public void onBuffering(BufferingEvent event) {
        updatePlaybackState(PlaybackState.BUFFERING);
    }

    @Override
    public void onPlaylistItemChanged(PlaylistItemEvent event) {
        updateMetadata(event.getPlaylistItem());
    }

    /**
     * Only marks the error and deactivates the session; the playback state becomes STATE_ERROR on
     * the next IDLE update. Clearing the flags stops the session from taking media buttons and
     * transport controls.
     */
    @Override
    public void onError(ErrorEvent event) {
        hasError = true;
        session.setFlags(0);
        session.setActive(false);
        notifier.notificationManager.cancel(notifier.notificationId);
    }

    @Override
    public void onAdSkipped(AdSkippedEvent event) {
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
    }

    /**
     * While an ad plays the flags are cleared, so the session takes no media buttons or transport
     * controls; skip, completion and ad error each restore both flags.
     */
    @Override
    public void onAdPlay(AdPlayEvent event) {
        session.setFlags(0);
    }

    @Override
    public void onAdError(AdErrorEvent event) {
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
    }

    @Override
    public void onAdComplete(AdCompleteEvent event) {
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
    }

    /**
     * Deactivates the session and removes the notification without changing the stored playback
     * state.
     */
    @Override
    public void onPlaylistComplete(PlaylistCompleteEvent event) {
        session.setActive(false);
        notifier.notificationManager.cancel(notifier.notificationId);
    }
}
