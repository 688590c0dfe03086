/*
 * Adapts a SimpleExoPlayer and its DefaultTrackSelector to the PlaybackEngine interface, mostly by
 * direct delegation. Track selection maps the wrapper's type code to an ExoPlayer renderer type,
 * finds the matching renderer in the selector's current mapped track info, and turns a flat track
 * index into a group and track pair. That pair becomes a selection override in the selector
 * parameters. Chosen indices are cached in fields and read back by getSelectedTrackIndex. The
 * wrapper owns the current Surface and releases it when it is replaced or on release.
 */
package app.playback.error;

import android.os.Handler;
import android.util.Pair;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import app.player.core.api.model.media.MessagePayload;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * A wrapper for the ExoPlayer component. Track types used here are 0 for video, 1 for audio and 2 for text. */
public final class ExoPlayerWrapper implements PlaybackEngine {

  private static final CookieManager cookieManager = new CookieManager();

  static {
    // Runs once when the class loads; this policy accepts only cookies set by the server that sent
    // the response.
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
  }

  public final SimpleExoPlayer player;
  private final DefaultTrackSelector trackSelector;
  private final AnalyticsRegistry bridge;

  private Surface surface;

  /**
   * These cached indices are what getSelectedTrackIndex reports. audioIndex keeps Java's default
   * of 0, while the other two start at -1.
   */
  public int videoIndex, captionIndex, audioIndex;
  /**
   * Set by suppress, and cleared by clearSuppressed or by clearing the caption selection.
   */
  private boolean suppressed;

  {
    captionIndex = videoIndex = -1;
  }

  public ExoPlayerWrapper(SimpleExoPlayer exoPlayer, AnalyticsRegistry analytics, DefaultTrackSelector selector) {
    player = exoPlayer;
    trackSelector = selector;
    bridge = analytics;
  }

  /**
   * Scans renderers in order and returns the first one that has track groups and whose ExoPlayer
   * type matches; the result is -1 when none matches. Video 0 maps to C.TRACK_TYPE_VIDEO (2),
   * audio 1 to TRACK_TYPE_AUDIO (1), and text 2 to TRACK_TYPE_TEXT (3).
   */
  private int findRendererIndex(MappingTrackSelector.MappedTrackInfo info, int selectedType) {

    for (int index = 0; index < info.getRendererCount(); index++) {
      // A renderer with no mapped track groups is skipped even when its type would match.
      if (info.getTrackGroups(index).length != 0) {

        // map the wrapper's track type to ExoPlayer's renderer type
        int rendererType;
        if (selectedType == 0) {
          rendererType = 2;
        } else if (selectedType == 1) {
          rendererType = 1;
        } else if (selectedType == 2) {
          rendererType = 3;
        } else {
          rendererType = 5;
        }

        int next = player.getRendererType(index);
        if (rendererType == next) {
          return index;
        }
      }
    }

    return -1;
  }

  /**
   * Flattens the groups: each track of a non-empty group takes one flat index, and an empty group
   * still takes one index mapped to track 0. With group lengths 2, 0 and 3, indices 0 and 1 give
   * (0,0) and (0,1), index 2 gives (1,0), and indices 3 to 5 give (2,0) to (2,2). A negative index
   * or one past the end gives null.
   */
  private static Pair<Integer, Integer> findTrackOverride(int trackIndex, TrackGroupArray tracks) {

    TrackGroup next;
    int index = 0;

    for (int i = 0; i < tracks.length; i++) {

      next = tracks.get(i);
      if (next.length > 0) {

        for (int j = 0; j < next.length; j++, index++) {
          if (trackIndex == index) {
            return new Pair<>(i, j);
          }
        }
      } else {

        if (trackIndex == index) {
          return new Pair<>(i, 0);
        }
        // Without this step the indices of every later group would shift down by one.
        index++;
      }
    }
    return null;
  }

  @Override
  public final Timeline getTimeline() {
    return player.getCurrentTimeline();
  }

  @Override
  public final List<Format> getFormats(int type) {
    // Lists every format of the first matching renderer, group by group. When no group is empty,
    // list positions equal the flat indices that findTrackOverride accepts. The list is empty when
    // there is no track info yet or no matching renderer.
    List<Format> formats = new ArrayList<>();

    MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
    if (info != null) {
      int foundIndex = findRendererIndex(info, type);

      if (foundIndex >= 0) {
        TrackGroupArray tracksAdjustment;

        TrackGroup trackGroup;
        tracksAdjustment = info.getTrackGroups(foundIndex);
        for (int index = 0; index < tracksAdjustment.length; index++) {
          trackGroup = tracksAdjustment.get(index);

          for (int i = 0; i < trackGroup.length; i++) {
            formats.add(trackGroup.getFormat(i));
          }
        }
      }
    }
    return formats;
  }

  @Override
  public final void setPlaybackSpeed(float speed) {

    PlaybackParameters parameters = new PlaybackParameters(speed);
    // Replaces the player's whole PlaybackParameters object rather than adjusting only the speed.
    player.setPlaybackParameters(parameters);
  }

  /**
   * typeFormat is 0 video, 1 audio or 2 text; trackIndex is a flat index as in
   * findTrackOverride, and -1 clears the override. The index fields are updated even when no track
   * info exists yet.
   */
  @Override
  public final void selectTrack(int typeFormat, int trackIndex) {

    if (2 == typeFormat) {

      // Stored before track info is checked, so -1 or an index that matches no track is still
      // reported later.
      captionIndex = trackIndex;
      MappingTrackSelector.MappedTrackInfo mappingFormat = trackSelector.getCurrentMappedTrackInfo();
      if (mappingFormat != null) {
        int value = findRendererIndex(mappingFormat, 2);

        DefaultTrackSelector.Parameters.Builder adjustment = trackSelector.buildUponParameters();
        // -1 clears any manual text track selection
        if (-1 == trackIndex) {

          // Clearing captions also ends suppression; the video and audio branches leave the flag
          // as it is.
          suppressed = false;
          adjustment.clearSelectionOverrides(value);
        } else if (value >= 0) {
          // process the track selection
          TrackGroupArray trackGroupFormat = mappingFormat.getTrackGroups(value);
          // verify track support
          if (trackGroupFormat.length != 0) {
            Pair<Integer, Integer> captionAdjust =
                findTrackOverride(trackIndex, trackGroupFormat);

            // A null pair means the index matched no track. Existing overrides are then kept,
            // though the parameters are still written back below.
            if (captionAdjust != null) {
              adjustment.setSelectionOverride(value, trackGroupFormat,
                  new DefaultTrackSelector.SelectionOverride(captionAdjust.first, captionAdjust.second));
            }
          }
        }

        trackSelector.setParameters(adjustment);
      }
    } else if (0 == typeFormat) {
      // Unlike audio and captions, -1 does not overwrite the cached video index, so the previous
      // choice is still reported.
      if (trackIndex != -1) {
        videoIndex = trackIndex;
      }

      MappingTrackSelector.MappedTrackInfo mappingFormat = trackSelector.getCurrentMappedTrackInfo();
      if (mappingFormat != null) {
        int value = findRendererIndex(mappingFormat, 0);

        DefaultTrackSelector.Parameters.Builder adjustment = trackSelector.buildUponParameters();
        // -1 clears any manual video track selection
        if (-1 == trackIndex) {
          adjustment.clearSelectionOverrides(value);
        } else if (value >= 0) {
          // process the track selection
          TrackGroupArray trackGroupFormat = mappingFormat.getTrackGroups(value);
          if (trackGroupFormat.length != 0) {
            Pair<Integer, Integer> captionAdjust =
                findTrackOverride(trackIndex, trackGroupFormat);

            if (captionAdjust != null) {
              adjustment.setSelectionOverride(value, trackGroupFormat,
                  new DefaultTrackSelector.SelectionOverride(captionAdjust.first, captionAdjust.second));
            }
          }
        }

        trackSelector.setParameters(adjustment);
      }
    } else if (1 == typeFormat) {

      // Any value is stored here, including -1.
      audioIndex = trackIndex;
      MappingTrackSelector.MappedTrackInfo mappingFormat = trackSelector.getCurrentMappedTrackInfo();
      if (mappingFormat != null) {
        int value = findRendererIndex(mappingFormat, 1);

        DefaultTrackSelector.Parameters.Builder adjustment = trackSelector.buildUponParameters();
        // -1 clears any manual audio track selection
        if (-1 == trackIndex) {
          adjustment.clearSelectionOverrides(value);
        } else if (value >= 0) {
          // process the track selection
          TrackGroupArray trackGroupFormat = mappingFormat.getTrackGroups(value);
          if (trackGroupFormat.length != 0) {
            Pair<Integer, Integer> captionAdjust =
                findTrackOverride(trackIndex, trackGroupFormat);

            if (captionAdjust != null) {
              adjustment.setSelectionOverride(value, trackGroupFormat,
                  new DefaultTrackSelector.SelectionOverride(captionAdjust.first, captionAdjust.second));
            }
          }
        }

        trackSelector.setParameters(adjustment);
      }
    }
  }

  @Override
  public final void seekTo(long time) {
    player.seekTo(time);
  }

  @Override
  public final void addListener(Player.Listener listener) {
    player.addListener(listener);
  }

  @Override
  public final void setPlayWhenReady(boolean playWhenReady) {
    player.setPlayWhenReady(playWhenReady);
  }

  @Override
  public final int getCurrentPeriodIndex() {
    return player.getCurrentPeriodIndex();
  }

  @Override
  public final int getSelectedTrackIndex(int type) {

    if (type == 0) {
      return videoIndex;
    }
    if (2 == type) {
      return captionIndex;
    }
    if (1 == type) {
      return audioIndex;
    }
    // Unknown type codes report 0, not -1.
    return 0;
  }

  @Override
  public final void setSurface(Surface surface) {
    // The new surface is attached before the old one is released, so the player is never left
    // holding a released surface. Passing the same surface again does not release it.
    Surface current = this.surface;
    this.surface = surface;
    player.setVideoSurface(surface);

    // release the previous surface
    if (current != null && current != this.surface) {
      current.release();
    }
  }

  @Override
  final public void seekToDefaultPosition() {
    player.seekToDefaultPosition();
  }

  @Override
  final public void setVolume(float volume) {
    player.setVolume(volume);
  }

  @Override
  final public boolean getPlayWhenReady() {
    return player.getPlayWhenReady();
  }

  @Override
  final public int getPlaybackState() {
    return player.getPlaybackState();
  }

  @Override
  final public long getCurrentPosition() {
    return player.getCurrentPosition();
  }

  /**
   * The Target ignores its own message type and payload arguments and hands the listener the
   * payload captured here.
   */
  final public PlayerMessage scheduleMessage(int positionMs, MessagePayload payload, final PlayerMessageListener listener) {

    // positionMs is the position in milliseconds; the message is kept after delivery, so it fires each
    // time playback passes that point. new Handler() binds to the calling thread's Looper, where
    // the listener then runs.
    return player.createMessage(new PlayerMessage.Target() {
      @Override
      public final void handleMessage(int found, Object payloads) throws ExoPlaybackException {
        listener.onMessage(payload);
      }
    })
        .setPosition(positionMs)
        .setHandler(new Handler())
        .setDeleteAfterDelivery(false)
        .send();
  }

  @Override
  final public long getDuration() {
    // C.TIME_UNSET, meaning the duration is not yet known, is reported as 0.
    return player.getDuration() == C.TIME_UNSET ? 0 : player.getDuration();
  }

  @Override
  final public int getBufferedPercentage() {
    return player.getBufferedPercentage();
  }

  @Override
  final public float getVolume() {
    return player.getVolume();
  }

  @Override
  public final AnalyticsRegistry getAnalytics() {
    return bridge;
  }

  @Override
  public final void prepare() {
    player.prepare();
  }

  @Override
  public final void stop() {
    player.stop();
  }

  @Override
  final public void suppress() {
    // Only records the flag; nothing in this class changes playback because of it.
    suppressed = true;
  }

  @Override
  final public void clearSuppressed() {
    suppressed = false;
  }

  @Override
  final public boolean isSuppressed() {
    return suppressed;
  }

  @Override
  final public void reattachSurface() {
    // Sends the stored surface to the player again; if none is stored, this passes null and
    // detaches video output.
    player.setVideoSurface(surface);
  }

  @Override
  final public void release() {

    // The surface is released and nulled before the player, so a later reattachSurface passes
    // null.
    if (surface != null) {
      surface.release();
      surface = null;
    }
    player.release();
  }

  /**
   * A message listener for an underlying player event trigger. */
  public interface PlayerMessageListener {

    /**
     * Processes the message listener event and payload.
     * @param payload the payload
     */
    void onMessage(MessagePayload payload);
  }
}
