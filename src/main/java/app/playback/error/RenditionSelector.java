/*
 * Keeps the video quality list and the audio track list for one piece of content, named and
 * ordered for the web player. It routes selections to the playback engine or to the subtitle
 * tracks. setRenditions and setAudioTracks rebuild the lists from ExoPlayer formats and report
 * them through the event sink. selectRendition and mapIndex read the stored renditions, so they
 * only give results after setRenditions has filled the list.
 */
package app.playback.error;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;

import app.player2.PlayerEventSink;
import app.player.locale.DurationLabels;
import player.bridge.AudioTrackSerializer;
import app.serialization.TrackSerializer;
import app.subtitles.SubtitleTracks;
import app.api.events.SelectionReason;
import app.api.media.quality.Rendition;
import app.player.core.api.model.audio.AudioTrack2;
import app.player.LanguageLabels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class RenditionSelector implements IndexMapper {

  /**
   * Label for the automatic entry that setRenditions adds when more than one format exists.
   */
  private final String defaultLabel;
  /**
   * Fallback audio label when a format has no label, language or id; also passed to LanguageLabels
   * as its default.
   */
  private final String defaultLanguage;

  /**
   * Each entry's selectionIndex equals its position in this list, and its trackIndex is its
   * position in the formats list it came from.
   */
  private LinkedList<Rendition> renditions;
  private LinkedList<AudioTrack2> audioTracks;
  public PlaybackEngine player;
  public PlayerEventSink eventSink;
  public final String contentId;
  /** Selected video (0) and audio (1) track indices, -1 until set. */
  private int[] selectedIndices;
  public SubtitleTracks trackCallback;
  private TrackSerializer trackNamer;
  private AudioTrackSerializer audioNamer;
  public boolean selectionPending = false;
  public RenditionSelector(PlaybackEngine player, PlayerEventSink eventSink, String contentId,
                           SubtitleTracks trackCallback,
                           DurationLabels durationLabels) {
    this.renditions = new LinkedList<>();
    this.audioTracks = new LinkedList<>();
    this.selectedIndices = new int[] {-1, -1};
    this.trackNamer = new TrackSerializer();
    this.audioNamer = new AudioTrackSerializer();
    this.trackCallback = trackCallback;
    this.player = player;
    this.eventSink = eventSink;
    this.contentId = contentId;
    this.defaultLabel = durationLabels.getAutoText();
    this.defaultLanguage = durationLabels.getUnknownAudioTrackText();
  }

  /**
   * Finds the format matching the player's current audio format.
   * @param renditions audio formats
   * @return the index of the matching format, or null
   */
  private Integer findMatchingAudioIndex(List<Format> renditions) {
    // The cast requires the engine to be an ExoPlayerWrapper. With no current audio format, null
    // comes back and setAudioTracks falls back to the engine's index.
    Format format = ((ExoPlayerWrapper) player).player.getAudioFormat();
    if (format == null) {
      return null;
    }
    for (int i=0; i < renditions.size(); ++i) {
      Format rendition = renditions.get(i);
      // All eight fields must match, with nulls compared through Util.areEqual; the first matching
      // position wins.
      if (format.averageBitrate == rendition.averageBitrate &&
          format.peakBitrate == rendition.peakBitrate &&
          format.sampleRate == rendition.sampleRate &&
          Util.areEqual(format.id, rendition.id) &&
          Util.areEqual(format.label, rendition.label) &&
          Util.areEqual(format.codecs, rendition.codecs) &&
          Util.areEqual(format.sampleMimeType, rendition.sampleMimeType) &&
          Util.areEqual(format.language, rendition.language)) {
        return (Integer) i;
      }
    }
    return null;
  }

  @Override
  public final int mapIndex(int bitrate) {
    // A linear search in sorted order, so with duplicate bitrates the earliest entry wins; the
    // result is a position in the formats given to setRenditions, or -1 when nothing matches or
    // the list is empty.
    for (int i=0; i<renditions.size(); ++i) {
      Rendition rendition = renditions.get(i);
      if (rendition.getBitrate() == bitrate) {
        return rendition.getTrackIndex();
      }
    }
    return -1;
  }

  /**
   * Finds the rendition with the format's width, height and bitrate.
   * @param format the format to match
   * @return the matching rendition, or null
   */
  public final Rendition findRendition(Format format) {
    // A match needs equal width and height, and a bitrate equal to the format's average bitrate,
    // or its peak bitrate when the average is 0 or negative; this is the same fallback
    // setRenditions uses.
    for (Rendition r: renditions) {
      if ((r.getWidth() != format.width) || (r.getHeight() != format.height)) {
        continue;
      }
      int fmtBitrate = format.averageBitrate;
      if (fmtBitrate <= 0) {
        fmtBitrate = format.peakBitrate;
      }
      if (r.getBitrate() != fmtBitrate) {
        continue;
      }
      return r;
    }
    return null;
  }

  /**
   * Handles selection of a track.
   *
   * @param type 0 for video quality, 1 for audio, 2 for captions
   * @param selectionIndex index
   */
  public final void selectRendition(int type, int selectionIndex) {
    // An index past the end falls through the other branches, so the call does nothing; a negative
    // index makes get throw.
    if (type == 0 && renditions.size() > selectionIndex) {
      Rendition selectedRendition = renditions.get(selectionIndex);
      // The engine receives the rendition's selectionIndex, which setRenditions set to its list
      // position, so it equals the argument for lists built there.
      player.selectTrack(0, selectedRendition.getSelectionIndex());
      selectedIndices[0] = selectedRendition.getSelectionIndex();
      // The whole list is sent again with the chosen position, followed by a visual quality event
      // tagged with the API source.
      eventSink.qualityChanged(contentId, trackNamer
          .serialize(renditions), selectionIndex);
      if (selectedIndices[0] != -1) {
        Rendition arg = renditions.get(selectionIndex);
        String reason = SelectionReason.Source.API.name();
        eventSink.visualQuality(contentId, false,
            arg, reason
            );
      }
    } else if (type == 1) {
      player.selectTrack(1, selectionIndex);
      selectedIndices[1] = selectionIndex;
    } else if (type == 2) {
      trackCallback.selectTrack(selectionIndex);
    }
  }

  /**
   * Set renditions with proper naming and selection.
   *
   * @param renditionFormats raw rendition formats
   */
  public final void setRenditions(List<Format> renditionFormats) {
    if (renditionFormats.size() > 0) {
      List<Rendition> namedRenditions = new ArrayList<>();
      // With two or more formats, an automatic entry with no size or bitrate is added and sorted
      // with the rest; a single format gets no automatic entry.
      if (renditionFormats.size() > 1) {
        namedRenditions.add(new Rendition.Builder().label(defaultLabel).build());
      }
      for (int i = 0; i < renditionFormats.size(); i++) {
        Format rendition = renditionFormats.get(i);
        // skips trick-play tracks
        boolean videoOk = (rendition.roleFlags & 0x4000) == 0;
        if (videoOk) {
          int width = rendition.width;
          int height = rendition.height;
          // When the average bitrate is unknown the peak bitrate is used; for example, average -1
          // and peak 800000 gives 800000.
          int bitrate = rendition.averageBitrate;
          if (bitrate <= 0) {
            bitrate = rendition.peakBitrate;
          }
          // trackIndex keeps the format's original position even when earlier tracks were skipped,
          // so these indices are not compacted.
          namedRenditions.add(new Rendition.Builder().width(width).height(
              height).bitrate(bitrate).trackIndex(i)
              .build());
        }
      }
      // Sorting then reversing leaves the list in the reverse of Rendition's natural order.
      Collections.sort(namedRenditions);
      Collections.reverse(namedRenditions);
      renditions.clear();
      // Each entry is rebuilt with selectionIndex set to its final position, which is the index
      // selectRendition takes.
      for (int index = 0; index < namedRenditions.size(); ++index) {
        Rendition namedRendition = namedRenditions.get(index);
        renditions.add(new Rendition.Builder(namedRendition).selectionIndex(index).build());
      }
      // The engine's selected index is used as a position in renditionFormats; if that format was
      // skipped above, findRendition returns null and the event carries null.
      selectedIndices[0] = player.getRendererType(0);
      eventSink.sendQualityLevels(contentId, trackNamer.serialize(renditions));
      if (selectedIndices[0] >= 0) {
        Rendition initialRendition = findRendition(renditionFormats.get(selectedIndices[0]));
        eventSink.visualQuality(contentId, true,
            initialRendition,
            "initial choice"
            );
      }
    } else {
      // The list is not cleared in this branch, so it reports whatever an earlier call stored, or
      // an empty list on the first call, and then a 0x0 placeholder as the initial choice.
      eventSink.sendQualityLevels(contentId, trackNamer.serialize(renditions));
      Rendition current = new Rendition.Builder().width(0).height(0).bitrate(0).label("0").build();
      String reason = "initial choice";
      eventSink.visualQuality(contentId, true, current, reason);
    }
  }

  public final void setAudioTracks(List<Format> audioTrackFormats) {
    // Read before the list is rebuilt; the final event reports this engine index even when a
    // matching format marks a different track selected.
    selectedIndices[1] = player.getRendererType(1);
    int selectionIndex = selectedIndices[1];
    audioTracks.clear();
    // If the player's current audio format matches an entry, that entry is marked selected;
    // otherwise the engine's index decides.
    Integer matchingIndex = findMatchingAudioIndex(audioTrackFormats);
    for (int i = 0; i < audioTrackFormats.size(); i++) {
      Format audiotrackFormat = audioTrackFormats.get(i);
      // Label order is the format's label, then a display name from its language, then its id,
      // then defaultLanguage.
      String label = defaultLanguage;
      if (audiotrackFormat.label != null) {
        label = audiotrackFormat.label;
      } else if (audiotrackFormat.language != null) {
        //noinspection ConstantConditions
        label = LanguageLabels.forLanguage(audiotrackFormat.language, defaultLanguage);
      } else if (audiotrackFormat.id != null) {
        label = audiotrackFormat.id;
      }
      AudioTrack2 audioTrackSelectionObject;
      if (matchingIndex != null) {
        boolean isSelected = i == matchingIndex;
        // The codec string drops the audio/ prefix, so audio/mp4a-latm becomes mp4a-latm; a null
        // sampleMimeType throws here.
        audioTrackSelectionObject = new AudioTrack2(label, audiotrackFormat.language,
            audiotrackFormat.sampleMimeType.replace("audio/", ""),
            isSelected, true);
      } else {
        boolean isSelected = i == selectionIndex;
        audioTrackSelectionObject = new AudioTrack2(label, audiotrackFormat.language,
            audiotrackFormat.sampleMimeType.replace("audio/", ""),
            isSelected, true);
      }
      audioTracks.add(audioTrackSelectionObject);
    }
    eventSink.audioTracks(contentId, audioNamer.toJsonArray(audioTracks), selectedIndices[1]);
  }
}
