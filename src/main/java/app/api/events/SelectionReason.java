package app.api.events;

/** Why a quality was chosen. */
public final class SelectionReason {
    public enum Source { API, AUTO }

    private SelectionReason() {
    }
}
