package d.p.f.state;

/**
 * Enumeration of media stream types.
 */
public enum StreamType {

    /** Live broadcast stream */
    LIVE,

    /** Live stream with the ability to seek back */
    DVR,

    /** Video on demand */
    VOD,

    /** Advertisement */
    ADS,

    /** Stream type is unknown or not yet determined */
    UNKNOWN

}
