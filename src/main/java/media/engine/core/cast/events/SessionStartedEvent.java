package media.engine.core.cast.events;

import com.google.android.gms.cast.framework.CastSession;

/** A cast session started; session is the cast framework's. */
public class SessionStartedEvent {
    public final CastSession session;

    public SessionStartedEvent(CastSession session) {
        this.session = session;
    }
}
