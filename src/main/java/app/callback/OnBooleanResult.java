package app.callback;

/**
 * Receives a boolean result
 */
public interface OnBooleanResult {

    /**
     * The meaning of b is set by whoever implements and calls this.
     */
    void onResult(boolean b);
}
