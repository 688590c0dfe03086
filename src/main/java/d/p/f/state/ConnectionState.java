package d.p.f.state;

/**
 * Enumeration of connection states.
 */
public enum ConnectionState {

    /** Connection is being established */
    CONNECTING,

    /** Connection is established */
    CONNECTED,

    /** Connection has encountered an error */
    ERROR,

    /** Connection has been closed */
    DISCONNECTED

}
