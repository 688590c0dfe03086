// Stand-in for the meeting SDK's internal SessionReminderHelper (SDK not available): the sessions
// whose reminders are suppressed, with the server time they were last suppressed for.
package us.zoom.proguard;

import java.util.HashMap;
import java.util.Map;

public final class SessionReminderHelper {
    public static final SessionReminderHelper INSTANCE = new SessionReminderHelper();
    private final Map<String, Long> suppressed = new HashMap<>();

    public boolean isSuppressed(String session, long svrTime) {
        return suppressed.containsKey(session);
    }

    public void suppress(String session, long svrTime) {
        suppressed.put(session, svrTime);
    }

    public Long suppressedAt(String session) {
        return suppressed.get(session);
    }
}
