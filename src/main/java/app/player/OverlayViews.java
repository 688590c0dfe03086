/*
 * Keeps a list of views layered over the player, which can be attached and detached one at a time
 * or all at once.
 */
package app.player;

import android.view.View;

import java.util.List;

public interface OverlayViews {
    List<View> getViews();

    void attachView(View view);

    void detachView(View view);

    void detachAll();
}
