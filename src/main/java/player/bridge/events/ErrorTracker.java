package player.bridge.events;

import java.util.HashMap;
import java.util.Map;

/** Exceptions raised natively, kept by id until the script reports the error that carries the id. */
public class ErrorTracker {
    public final Map<Integer, Exception> pending = new HashMap<>();
    /** The id the next reported error gets. */
    public int nextId;
}
