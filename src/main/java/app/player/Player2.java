/*
 * Declares the whole player API that callers use: transport (play, pause, seekTo, stop, next),
 * volume and mute, caption, audio and quality track selection, fullscreen and picture-in-picture,
 * playlist access, ads, analytics hooks and overlay views. Query methods such as canPlay,
 * isSelectable and canSelectTrack take the same arguments as the actions they pair with, so a
 * caller can check before acting. The lifecycle calls prepare, onResume, reset and release are
 * separate from the playback controls. ReadyListener is the callback type through which a Player2
 * instance is handed to a caller.
 */
package app.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Rational;

import androidx.appcompat.app.ActionBar;

import app.player.analytics.AnalyticsPlugin;
import app.player.config.PlayerConfig;
import app.player.events.PlaybackSource;
import sdk.player.pub.api.events.PlayerEvent2;
import app.player.events.PlayerTrack;
import sdk.player.pub.api.events.listeners.AdListener;
import app.player.events.listeners.PlaylistCallback;
import app.player.core.api.model.audio.AudioTrack2;
import app.player.captions.CaptionTrack;
import app.player.media.playlist.MediaItem2;
import app.player.core.api.model.media.MessagePayload;
import app.player.media.quality.QualityLevel2;
import app.player.ui.views.ControlsView;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.List;
import java.util.Locale;

public interface Player2 {

    void play();

    void pause();

    void hideControls();

    void seekTo(double time);

    void setVolume(int volume);

    int getVolume();

    void setCaptionsStyle(PlayerConfig config);

    void setChapters(List<MessagePayload> chapters);

    List<MessagePayload> getCaptions();

    void prepare();

    /**
     * Returns the holder rather than the LoadControl itself, so a caller can swap the LoadControl
     * or turn on chunkless preparation through that one object.
     */
    LoadControlHolder getLoadConfig();

    void setAspectRatio(Rational ratio);

    void pauseAd(boolean paused);

    boolean isPictureInPicture();

    void setSubtitlesTrack(int index);

    int getRepeatMode();

    double getDuration();

    int getCurrentIndex();

    void setPlaybackMode(int mode);

    double getBitrate();

    List<CaptionTrack> getTrackList();

    PlayerTrack getCurrentTrack();

    void setCurrentQuality(int quality);

    List<QualityLevel2> getQualityLevels();

    /**
     * Visibility is set together with a fullscreen flag, while isControlsVisible reports
     * visibility alone.
     */
    void setControlsVisibility(boolean fullscreen, boolean visible);

    boolean isControlsVisible();

    void onResume();

    void setCurrentAudioTrack(int index);

    int getCurrentAudioTrack();

    PlaybackState getState();

    void setLocale(Locale locale);

    boolean isLive();

    List<AudioTrack2> getAudioTracks();

    void release();

    void stop();

    void reset();

    boolean isPrepared();

    boolean isMuted();

    /**
     * Mute has its own boolean pair, separate from the int volume accessors.
     */
    void setMuted(boolean status);

    boolean isLooping();

    void setLooping(boolean looping);

    void setPlaybackRate(double rate);

    double getPosition();

    double getBufferedPosition();

    void setFullscreen(boolean status);

    void exitFullscreen();

    boolean isFullscreen();

    String getVersion();

    void setTitle(String languageTag);

    void setPlayerAnalytics(AnalyticsPlugin analyticsPlugin);

    void setCasting(boolean suppressAutoPlay);

    void setFocusable(boolean status);

    boolean isCasting();

    MediaItem2 getCurrentItem();

    void addAnalyticsListener(AnalyticsListener listener);

    ControlsView getControlsView(UiElement uiElement);

    void playAd(String... urls);

    void setAdListener(AdListener adListener);

    void setTrackListener(PlaylistCallback trackListener);

    OverlayViews getOverlay();

    /**
     * canPlay and isSelectable each take a source plus any number of PlayerEvent2 dependencies;
     * when a caller passes none, the varargs array is empty rather than null.
     */
    boolean canPlay(PlaybackSource source, PlayerEvent2... dependencies);

    boolean isSelectable(PlaybackSource source, PlayerEvent2... dependencies);

    void setBounds(Rect bounds);

    void onConfigurationChanged(boolean isEnabled, Configuration newConfig);

    void selectSource(PlaybackSource source);

    void showOverlay();

    void hideOverlay();

    /**
     * selectTrack reports success as a boolean, and canSelectTrack takes the same event and source
     * so the choice can be checked first.
     */
    boolean selectTrack(PlayerEvent2 event, PlaybackSource source);

    boolean canSelectTrack(PlayerEvent2 event, PlaybackSource source);

    MediaItem2 getPlaylistItem(int index);

    int getPlaylistSize();

    PlayerConfig getSettings();

    int getPlaylistIndex();

    /**
     * Needs both the Activity and its ActionBar, and returns the outcome as a boolean.
     */
    boolean enterPictureInPicture(Activity activity, ActionBar actionBar);

    void next();

    List<MediaItem2> getRecommendations();

    /**
     * onPlayerReady receives the Player2 instance itself, so the listener needs no other reference
     * to the player.
     */
    interface ReadyListener {
        void onPlayerReady(Player2 player);
    }
}
