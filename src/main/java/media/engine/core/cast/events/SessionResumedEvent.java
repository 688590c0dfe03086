package media.engine.core.cast.events;

import com.google.android.gms.cast.framework.CastSession;

/** A cast session resumed; session is the cast framework's. */
public class SessionResumedEvent {
    public final CastSession session;

    public SessionResumedEvent(CastSession session) {
        this.session = session;
    }
}
