package app.sdk.core.player.drm;

import app.player2.selection.SelectionListener;

/** Told of the caption tracks a new player brings and of the one chosen. */
public interface DrmHandler extends SelectionListener {
}
