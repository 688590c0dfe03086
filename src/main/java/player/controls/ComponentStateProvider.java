/*
 * Exposes a UI element and LiveData telling whether it is visible.
 */
package player.controls;

import androidx.lifecycle.LiveData;

import app.player.UiElement;

public interface ComponentStateProvider {
    UiElement getComponent();

    LiveData<Boolean> visibleState();
}
