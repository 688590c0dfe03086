/*
 * Presents the player controls, fullscreen state and chapter data to the UI. It derives
 * showControls from the visible and state values kept by ControlPresenter, and copies fullscreen
 * events into isFullscreenState. Chapter LiveData, thumbnails, seeks and play/pause are handed on
 * to the SubtitleController, ThumbnailProvider and PlayerController it is given. attach registers
 * it for FULLSCREEN events and detach removes it. destroy then drops the controller references, so
 * no play, pause, seek, thumbnail or detach call may follow it.
 */
package app.cast.controls;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.player.config.PlayerConfig;
import app.player.events.FullscreenEvent;
import app.player.events.listeners.FullscreenListener;
import player.ui.common.chapters.presenter.ChapterPresenter;
import video.player.sdk.models.captions.TextCue;
import app.thumbnails.ThumbnailProvider;
import player.controls.SubtitleController;
import app.player2.PlayerController;
import app.player2.events.sources.EventHub;
import app.player2.events.sources.FullscreenEventSource;
import app.player2.events.types.FullscreenEventType;

import java.util.List;

public final class ControlsPresenter extends ControlPresenter implements FullscreenListener, ChapterPresenter {
    private PlayerController playerController;
    private SubtitleController viewModel;
    private FullscreenEventSource eventDispatcher;
    private MutableLiveData<Boolean> isFullscreenState;
    /**
     * True only while both the visible request and the state allow the controls; only setVisible
     * and setState write it.
     */
    public MutableLiveData<Boolean> showControls;
    private ThumbnailProvider thumbnailLoader;

    @Override
    public final void detach() {
        super.detach();
        this.eventDispatcher.removeListener(FullscreenEventType.FULLSCREEN, this);
    }

    @Override
    public final void attach(PlayerConfig config) {
        super.attach(config);
        this.eventDispatcher.addListener(FullscreenEventType.FULLSCREEN, this);
    }

    public ControlsPresenter(EventHub controlEventBus, FullscreenEventSource eventDispatcher, SubtitleController viewModel, ThumbnailProvider thumbnailLoader, PlayerController playerController) {
        super(controlEventBus);
        // Both flags start false rather than null, so observers read a value before any event or
        // visibility call.
        this.isFullscreenState = new MutableLiveData<>(Boolean.valueOf(false));
        this.showControls = new MutableLiveData<>(Boolean.valueOf(false));
        this.eventDispatcher = eventDispatcher;
        this.viewModel = viewModel;
        this.thumbnailLoader = thumbnailLoader;
        this.playerController = playerController;
    }

    @Override
    public final void setVisible(Boolean visible) {
        boolean shown;
        boolean requested = visible == null ? false : visible.booleanValue();
        // A null state counts as allowing, so only an explicit false state keeps the controls
        // hidden. Example: state false and setVisible(true) give showControls false, while true is
        // still passed to super.
        if(state.getValue() == null || (state.getValue()).booleanValue()) {
            shown = requested;
        }
        else {
            shown = false;
        }

        // Written before super stores the new value, so it combines the incoming value with the
        // other one already held.
        this.showControls.setValue(Boolean.valueOf(shown));
        super.setVisible(visible);
    }

    @Override
    public final void setState(Boolean state) {
        boolean shown;
        // Null visibility counts as hidden. Example: with visible true, setState(null) gives
        // showControls true and setState(false) gives false.
        boolean currentlyVisible = this.getVisible().getValue() == null ? false : (this.getVisible().getValue()).booleanValue();
        if(state != null && !state.booleanValue()) {
            shown = false;
        }
        else {
            shown = currentlyVisible;
        }

        this.showControls.setValue(Boolean.valueOf(shown));
        super.setState(state);
    }

    @Override
    public final void destroy() {
        super.destroy();
        this.eventDispatcher = null;
        this.thumbnailLoader = null;
        this.playerController = null;
    }

    @Override
    public final LiveData<Boolean> getChaptersVisible() {
        return this.viewModel.visible;
    }

    @Override
    public final void onFullscreen(FullscreenEvent event) {
        this.isFullscreenState.setValue(event.isFullscreen());
    }

    @Override
    public final Bitmap getThumbnail(TextCue thumbnail) {
        // Thumbnails are looked up by the cue's start, the same position seekToThumbnail seeks to.
        return this.thumbnailLoader.getThumbnailAt(thumbnail.getStart());
    }

    @Override
    public final LiveData<String> getChapterTitle() {
        return this.viewModel.text;
    }

    @Override
    public final void play() {
        // Visibility goes through setVisible, so showControls is recomputed before the controller
        // is told to play or pause.
        this.setVisible(true);
        this.playerController.play();
    }

    @Override
    public final void pause() {
        this.setVisible(false);
        this.playerController.pause();
    }

    @Override
    public final void seekToThumbnail(TextCue thumbnail) {
        this.playerController.seekTo(thumbnail.getStart());
    }

    @Override
    public final LiveData<Boolean> getFullscreenState() {
        return this.isFullscreenState;
    }

    @Override
    public final LiveData<List<TextCue>> getChapters() {
        return this.viewModel.cues;
    }

    /** Shows the chapter list when hidden and hides it when shown. */
    @Override
    public final void toggleVisible() {
        // A null visible value counts as hidden, so the first toggle requests true.
        this.setVisible(!Boolean.TRUE.equals(this.getVisible().getValue()));
    }
}
