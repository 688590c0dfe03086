package app.player2.selection;

/** Told the position of the text track chosen. */
public interface SelectionListener {
    void onSelectionChanged(int position);
}
