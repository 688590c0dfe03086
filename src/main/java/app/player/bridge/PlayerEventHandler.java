/*
 * Turns player track changes and timed metadata into media-info records and events.
 * onTracksChanged reads the selected video and audio formats from the engine and merges them into
 * one shared MediaMetadata record, which is re-sent as JSON after each update. onMetadata splits a
 * metadata batch into ID3 frames and event messages and forwards each group to its sinks. The
 * error, state and video-size callbacks do nothing.
 */
package app.player.bridge;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.video.VideoSize;

import app.player.Player2;
import app.player.event.MetaEvent;
import sdk.api.model.player.media.metadata.EventMessageMetadata;
import sdk.api.model.player.media.metadata.Id3Metadata;
import sdk.api.model.player.media.metadata.MediaMetadata;
import sdk.api.serialization.json.JsonSerializer;
import app.listeners.PlayerCallback;
import app.listeners.StateListener;
import sdk.core.runtime.media.metadata.EventMessageHandler;
import sdk.core.runtime.media.metadata.MetadataDispatcher;
import app.player2.PlayerEventSink;
import player.bridge.js.MetaBridge;
import app.playback.error.PlaybackEngine;

import java.util.ArrayList;
import java.util.List;

public final class PlayerEventHandler implements PlayerCallback, StateListener {
    private EventMessageHandler emsgSink;
    private final PlayerEventSink storage;
    private final MetaBridge eventBus;
    private final MetadataDispatcher eventSink;
    private final PlaybackEngine trackSelector;
    /**
     * The last record sent. It stays null until the first track update, and each later update is
     * built on top of it.
     */
    private MediaMetadata mediaInfo;
    private Player2 player;
    private final String providerId;

    public PlayerEventHandler(final PlaybackEngine trackSelector, final PlayerEventSink storage, final MetaBridge eventBus, final EventMessageHandler emsgSink, final String providerId, final Player2 player, final MetadataDispatcher eventSink) {
        this.trackSelector = trackSelector;
        this.storage = storage;
        this.eventBus = eventBus;
        this.providerId = providerId;
        this.emsgSink = emsgSink;
        this.player = player;
        this.eventSink = eventSink;
    }

    /**
     * Stores the built record as the new base and sends its JSON under providerId. Callers start
     * from the previous record so fields set by the other renderer survive.
     */
    private void saveMediaInfo(final MediaMetadata.Builder builder) {
        this.mediaInfo = builder.build();
        this.storage.sendMetadata(this.providerId, new JsonSerializer().toJson(this.mediaInfo).toString());
    }

    @Override
    public final void onError(final Exception ex) {
    }

    @Override
    public final void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
    }

    @Override
    public final void onTracksChanged() {
        // Renderer 0 carries the video tracks, renderer 1 the audio tracks
        final List<Format> videoFormats = this.trackSelector.getFormats(0);
        final int selectedVideo = this.trackSelector.getSelectedTrackIndex(0);
        // A renderer with zero or one format is skipped, and so is a negative selected index.
        // Example: with two video formats and index 1 selected, the second format's fields are
        // recorded.
        if (videoFormats.size() > 1 && selectedVideo >= 0) {
            final Format format = videoFormats.get(selectedVideo);
            MediaMetadata.Builder videoBuilder;
            if (this.mediaInfo == null) {
                videoBuilder = new MediaMetadata.Builder();
            }
            else {
                videoBuilder = new MediaMetadata.Builder(this.mediaInfo);
            }
            // Only video fields are set here, so audio fields carried over from the previous
            // record are kept.
            this.saveMediaInfo(videoBuilder.videoBitrate(format.bitrate).videoFrameRate(format.frameRate).videoHeight(format.height).videoWidth(format.width).videoTrackId(format.id).videoMimeType(format.sampleMimeType));
        }
        // The audio pass runs after the video pass. When both record, its builder starts from the
        // record the video pass just saved, and JSON is sent twice.
        final List<Format> audioFormats = this.trackSelector.getFormats(1);
        if (audioFormats.size() > 1) {
            final int selectedAudio = this.trackSelector.getSelectedTrackIndex(1);
            if (selectedAudio >= 0) {
                final Format audioFormat = audioFormats.get(selectedAudio);
                MediaMetadata.Builder audioBuilder;
                if (this.mediaInfo == null) {
                    audioBuilder = new MediaMetadata.Builder();
                }
                else {
                    audioBuilder = new MediaMetadata.Builder(this.mediaInfo);
                }
                this.saveMediaInfo(audioBuilder.audioChannels(audioFormat.channelCount).audioSampleRate(audioFormat.sampleRate).audioBitrate(audioFormat.bitrate).audioLanguage(audioFormat.language).audioMimeType(audioFormat.sampleMimeType));
            }
        }
    }

    @Override
    public final void onMetadata(final Metadata metadata) {
        // A null or empty batch produces no events.
        if (metadata != null && metadata.length() != 0) {
            final ArrayList<Id3Frame> id3Frames = new ArrayList<>();
            final ArrayList<EventMessage> eventMessages = new ArrayList<>();
            for (int i = 0; i < metadata.length(); ++i) {
                final Metadata.Entry value = metadata.get(i);
                // Entries of any other type are dropped.
                if (value instanceof Id3Frame) {
                    id3Frames.add((Id3Frame)value);
                }
                else if (value instanceof EventMessage) {
                    eventMessages.add((EventMessage)value);
                }
            }
            // Event messages go both to the generic dispatcher and to the dedicated handler, and
            // they are dispatched before any ID3 frames from the same batch, whatever their order
            // inside it.
            if (eventMessages.size() > 0) {
                this.eventSink.dispatch(new EventMessageMetadata(eventMessages));
                this.emsgSink.onEventMessages(eventMessages);
            }
            if (id3Frames.size() > 0) {
                this.eventSink.dispatch(new Id3Metadata(id3Frames));
                // The frames are wrapped in a fresh record rather than merged into mediaInfo, so
                // track fields are absent from this meta event.
                final MetaEvent metaEvent = new MetaEvent(this.player, new JsonSerializer().toJson(new MediaMetadata.Builder().id3Frames(id3Frames).build()));
                this.eventBus.onMeta(metaEvent);
            }
        }
    }

    @Override
    public final void onVideoSizeChanged(final VideoSize videoSize) {
    }
}
