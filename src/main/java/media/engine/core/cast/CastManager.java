package media.engine.core.cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import media.engine.core.cast.events.SessionResumedEvent;
import media.engine.core.cast.events.SessionStartedEvent;

import java.util.ArrayList;
import java.util.List;

/** Hands the cast framework's session starts and resumes on to its listeners. */
public class CastManager implements SessionManagerListener<CastSession> {
    public final List<Listener> listeners = new ArrayList<>();

    public CastManager(SessionManager sessionManager) {
        if (sessionManager != null) {
            sessionManager.addSessionManagerListener(this, CastSession.class);
        }
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onSessionStarted(new SessionStartedEvent(session));
        }
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onSessionResumed(new SessionResumedEvent(session));
        }
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }

    public interface Listener {
        void onSessionStarted(SessionStartedEvent event);

        void onSessionResumed(SessionResumedEvent event);
    }
}
