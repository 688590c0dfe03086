/*
 * Turns an exception raised during playback into a PlaybackError made of a numeric code and an
 * ErrorCode reason. A static table, filled once in the static initializer and only read
 * afterwards, maps exact exception classes to ErrorType constants. fromException first unwraps
 * ExoPlaybackException wrappers and looks up the class of the innermost throwable. A switch over
 * the resulting ErrorType then picks the code and reason. A null exception, or a class with no
 * table entry, gets the default of 270100 with technicalError.
 */
package app.playback.error;

import android.media.MediaCodec;

import app.player.ErrorCode;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.source.dash.DashManifestStaleException;
import com.google.android.exoplayer2.source.hls.SampleQueueMappingException;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Maps exceptions into {@link PlaybackError} */
public final class PlaybackErrorMapper {
  /**
   * The key is matched against throwable.getClass(), so only exact classes hit. A subclass of a
   * listed class, for example some IOException subclass with no entry of its own, misses and falls
   * back to the default.
   */
  private static Map<Class<? extends Throwable>, ErrorType> typeByException = new HashMap<>();

  static {
    // Because matching is exact, every specific exception class needs its own entry, and the order
    // of these puts has no effect on the result.
    typeByException.put(HttpDataSource.InvalidResponseCodeException.class, ErrorType.HttpInvalidResponseCodeException);
    typeByException.put(HttpDataSource.HttpDataSourceException.class, ErrorType.HttpDataSourceException);
    typeByException.put(HttpDataSource.CleartextNotPermittedException.class, ErrorType.ClearTextNotPermitted);
    typeByException.put(HttpDataSource.InvalidContentTypeException.class, ErrorType.InvalidContentTypeException);

    typeByException.put(AssetDataSource.AssetDataSourceException.class, ErrorType.AssetDataSourceException);
    typeByException.put(ContentDataSource.ContentDataSourceException.class, ErrorType.ContentDataSourceException);
    typeByException.put(FileDataSource.FileDataSourceException.class, ErrorType.FileDataSourceException);
    typeByException.put(RawResourceDataSource.RawResourceDataSourceException.class, ErrorType.RawResourceDataSourceException);

    typeByException.put(MediaCodecRenderer.DecoderInitializationException.class, ErrorType.DecoderInitializationException);
    typeByException.put(MediaCodecUtil.DecoderQueryException.class, ErrorType.DecoderQueryException);
    // The Android platform's MediaCodec.CryptoException is grouped with the DRM errors and gets
    // the protectedContent reason.
    typeByException.put(MediaCodec.CryptoException.class, ErrorType.DrmCryptoException);
    typeByException.put(DefaultDrmSessionManager.MissingSchemeDataException.class, ErrorType.DrmMissingSchemeDataException);
    typeByException.put(DrmSession.DrmSessionException.class, ErrorType.DrmSessionException);
    typeByException.put(KeysExpiredException.class, ErrorType.DrmKeysExpiredException);
    typeByException.put(UnsupportedDrmException.class, ErrorType.UnsupportedDrmException);

    typeByException.put(DecoderException.class, ErrorType.AudioDecoderException);
    typeByException.put(AudioProcessor.UnhandledAudioFormatException.class, ErrorType.AudioProcessorUnhandledFormatException);
    typeByException.put(AudioSink.ConfigurationException.class, ErrorType.AudioSinkConfigurationException);
    typeByException.put(AudioSink.InitializationException.class, ErrorType.AudioSinkInitializationException);
    typeByException.put(AudioSink.WriteException.class, ErrorType.AudioSinkWriteException);
    typeByException.put(DefaultAudioSink.InvalidAudioTrackTimestampException.class, ErrorType.InvalidAudioTrackTimestampException);

    typeByException.put(SubtitleDecoderException.class, ErrorType.SubtitleDecoderException);

    typeByException.put(SampleQueueMappingException.class, ErrorType.HlsSampleQueueMappingException);
    typeByException.put(HlsPlaylistTracker.PlaylistResetException.class, ErrorType.HlsPlaylistResetException);
    typeByException.put(HlsPlaylistTracker.PlaylistStuckException.class, ErrorType.HlsPlaylistStuckException);

    typeByException.put(SsManifestParser.MissingFieldException.class, ErrorType.SsMissingFieldException);

    typeByException.put(DashManifestStaleException.class, ErrorType.DashManifestStaleException);

    typeByException.put(BehindLiveWindowException.class, ErrorType.BehindLiveWindowException);

    typeByException.put(UnrecognizedInputFormatException.class, ErrorType.UnrecognizedInputFormatException);
    typeByException.put(IllegalSeekPositionException.class, ErrorType.IllegalSeekPositionException);
    typeByException.put(ParserException.class, ErrorType.ParserException);

    // These three entries match only objects whose class is exactly IllegalArgumentException,
    // IOException or ExoPlaybackException. The ExoPlaybackException entry is reached only when
    // unwrapping stops on an ExoPlaybackException that has no cause.
    typeByException.put(IllegalArgumentException.class, ErrorType.IllegalArgumentException);
    typeByException.put(IOException.class, ErrorType.IOException);
    typeByException.put(ExoPlaybackException.class, ErrorType.ExoPlaybackException);
  }

  /**
   * Never returns null. Every path ends with either the default error or the error chosen by one
   * switch case.
   */
  public static PlaybackError fromException(Exception exception) {
    // This default is returned for null input and for unmapped classes, and it is left in place
    // when the ExoPlaybackException case sets the same values.
    PlaybackError error = new PlaybackError(270100, ErrorCode.technicalError);

    if (exception == null) {
      return error;
    }

    // Unwrap ExoPlaybackException to its underlying cause
    Throwable throwable = exception;
    // Steps down the cause chain only while the current throwable is an ExoPlaybackException with
    // a cause. For an ExoPlaybackException wrapping another ExoPlaybackException that wraps an
    // IOException, the loop stops at the IOException and the result is 270001. Causes under any
    // other wrapper type are not examined.
    while (throwable.getCause() != null && throwable instanceof ExoPlaybackException) {
      throwable = throwable.getCause();
    }

    // The lookup uses the exact runtime class, so a null result is common for unlisted subclasses.
    final ErrorType errorType = typeByException.get(throwable.getClass());
    if (errorType == null) return error;

    switch (errorType) {
      case HttpDataSourceException:
        error = new PlaybackError(271000, ErrorCode.technicalError);
        break;
      // This type is mapped only from the exact InvalidResponseCodeException class, which is why
      // the cast below cannot fail.
      case HttpInvalidResponseCodeException:
        // The HTTP status is added to a 271000 base. A 404 response gives 271404 and a 503 gives
        // 271503.
        int code = 271000;
        code += ((HttpDataSource.InvalidResponseCodeException) throwable).responseCode;
        error = new PlaybackError(code, ErrorCode.technicalError);
        break;
      case ClearTextNotPermitted:
        error = new PlaybackError(271010, ErrorCode.technicalError);
        break;
      case InvalidContentTypeException:
        error = new PlaybackError(271020, ErrorCode.technicalError);
        break;

      case AssetDataSourceException:
        error = new PlaybackError(271710, ErrorCode.technicalError);
        break;
      case ContentDataSourceException:
        error = new PlaybackError(271720, ErrorCode.technicalError);
        break;
      case FileDataSourceException:
        error = new PlaybackError(271730, ErrorCode.technicalError);
        break;
      case RawResourceDataSourceException:
        error = new PlaybackError(271740, ErrorCode.technicalError);
        break;

      // A null codecInfo gives 272002 with cantPlayVideo. A non-null codecInfo gives 272001 with
      // technicalError.
      case DecoderInitializationException:
        error = ((MediaCodecRenderer.DecoderInitializationException) throwable).codecInfo == null
            ? new PlaybackError(272002, ErrorCode.cantPlayVideo)
            : new PlaybackError(272001, ErrorCode.technicalError);
        break;
      case DecoderQueryException:
        error = new PlaybackError(272003, ErrorCode.technicalError);
        break;
      // The general DecoderException class is mapped to the audio decoder category and gets
      // 274100.
      case AudioDecoderException:
        error = new PlaybackError(274100, ErrorCode.technicalError);
        break;
      // Every DRM case uses protectedContent with a code in the 276001 to 276005 range.
      case DrmCryptoException:
        error = new PlaybackError(276005, ErrorCode.protectedContent);
        break;
      case DrmMissingSchemeDataException:
        error = new PlaybackError(276001, ErrorCode.protectedContent);
        break;
      case DrmSessionException:
        error = new PlaybackError(276002, ErrorCode.protectedContent);
        break;
      case DrmKeysExpiredException:
        error = new PlaybackError(276003, ErrorCode.protectedContent);
        break;
      case UnsupportedDrmException:
        error = new PlaybackError(276004, ErrorCode.protectedContent);
        break;
      case AudioProcessorUnhandledFormatException:
        error = new PlaybackError(274101, ErrorCode.technicalError);
        break;
      case AudioSinkConfigurationException:
        error = new PlaybackError(274102, ErrorCode.technicalError);
        break;
      case AudioSinkInitializationException:
        error = new PlaybackError(274103, ErrorCode.technicalError);
        break;
      case AudioSinkWriteException:
        error = new PlaybackError(274104, ErrorCode.technicalError);
        break;
      case InvalidAudioTrackTimestampException:
        error = new PlaybackError(274105, ErrorCode.technicalError);
        break;
      case IllegalSeekPositionException:
        error = new PlaybackError(270101, ErrorCode.technicalError);
        break;
      case IllegalArgumentException:
        error = new PlaybackError(270000, ErrorCode.technicalError);
        break;
      case IOException:
        error = new PlaybackError(270001, ErrorCode.technicalError);
        break;
      // These are the same values as the default, so a bare ExoPlaybackException with no cause
      // ends up the same as an unmapped exception.
      case ExoPlaybackException:
        error = new PlaybackError(270100, ErrorCode.technicalError);
        break;
      case SsMissingFieldException:
        error = new PlaybackError(274300, ErrorCode.technicalError);
        break;
      case SubtitleDecoderException:
        // 373100 lies outside the 270000 to 276005 band that every other case uses.
        error = new PlaybackError(373100, ErrorCode.technicalError);
        break;
      case HlsSampleQueueMappingException:
        error = new PlaybackError(274200, ErrorCode.technicalError);
        break;
      case HlsPlaylistResetException:
        error = new PlaybackError(274201, ErrorCode.technicalError);
        break;
      case HlsPlaylistStuckException:
        // A stuck HLS playlist and a stale DASH manifest both get the liveStreamDown reason
        // instead of technicalError.
        error = new PlaybackError(274202, ErrorCode.liveStreamDown);
        break;
      case DashManifestStaleException:
        error = new PlaybackError(274600, ErrorCode.liveStreamDown);
        break;
      case BehindLiveWindowException:
        // The only case that gives badConnection.
        error = new PlaybackError(274000, ErrorCode.badConnection);
        break;
      case UnrecognizedInputFormatException:
        error = new PlaybackError(274002, ErrorCode.cantPlayVideo);
        break;
      case ParserException:
        error = new PlaybackError(270102, ErrorCode.technicalError);
        break;
    }

    return error;
  }


}
