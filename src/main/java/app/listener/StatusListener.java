package app.listener;

/** Told when a background job (the answer-sheet PDF) finishes: its result and the file it wrote. */
public interface StatusListener {
    void onResult(boolean result, String outPath);

    void onDismiss();
}
