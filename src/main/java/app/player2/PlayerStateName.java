package app.player2;

import java.util.Locale;

/** The states the page knows, named in lower case as the script writes them. */
public enum PlayerStateName {
    IDLE, LOADING, BUFFERING, PLAYING, PAUSED, COMPLETE, ERROR;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
