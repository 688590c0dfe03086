package app.player2.selection;

import app.player.captions.CaptionTrack;

import java.util.List;

/** Told the caption tracks a player brings and the position of the text track chosen. */
public interface SelectionListener {
    void onSelectionChanged(int position);

    void captionsListChanged(List<CaptionTrack> tracks, int position);
}
