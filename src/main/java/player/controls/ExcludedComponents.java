/*
 * Elements that ControlsManager skips when syncing visibility; it holds only ADS_CONTROL.
 */
package player.controls;

import app.player.UiElement;

import java.util.ArrayList;
import java.util.List;

public final class ExcludedComponents {

    public static final List<UiElement> excludedComponents = new ArrayList<UiElement>() {
        {
            add(UiElement.ADS_CONTROL);
        }
    };
}
