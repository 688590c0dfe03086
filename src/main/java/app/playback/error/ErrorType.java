/*
 * Names the categories that PlaybackErrorMapper uses between an exception class and its numeric
 * code. The mapper's table maps each exception class to one of these constants, and its switch
 * turns the constant into a code and a reason. Each constant here has exactly one table entry and
 * one switch case.
 */
package app.playback.error;

  public enum ErrorType {
    // HttpDataSource
    HttpDataSourceException,
    HttpInvalidResponseCodeException,
    ClearTextNotPermitted,
    InvalidContentTypeException,
    // Sources
    AssetDataSourceException,
    ContentDataSourceException,
    FileDataSourceException,
    RawResourceDataSourceException,
    // Decoders
    DecoderInitializationException,
    DecoderQueryException,
    DrmCryptoException,
    DrmMissingSchemeDataException,
    DrmSessionException,
    DrmKeysExpiredException,
    UnsupportedDrmException,
    AudioDecoderException,
    AudioProcessorUnhandledFormatException,
    AudioSinkConfigurationException,
    AudioSinkInitializationException,
    AudioSinkWriteException,
    InvalidAudioTrackTimestampException,

    //Subtitles
    SubtitleDecoderException,

    // Manifest
    HlsSampleQueueMappingException,
    HlsPlaylistResetException,
    HlsPlaylistStuckException,
    SsMissingFieldException,
    DashManifestStaleException,

    // Stream
    BehindLiveWindowException,
    UnrecognizedInputFormatException,
    IllegalSeekPositionException,
    ParserException,

    // Generic Exceptions
    IllegalArgumentException,
    IOException,
    /**
     * A new constant needs both a typeByException entry and a switch case in PlaybackErrorMapper.
     * Without a case, fromException keeps its default of 270100 with technicalError.
     */
    ExoPlaybackException,
  }
