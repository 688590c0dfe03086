package player.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.player.UiElement;
import com.jwplayer.ui.views.ControlsContainerView;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The controls registry: one toggle per part of the controls, taken from the container's views. */
@RunWith(RobolectricTestRunner.class)
public class ControlsRegistryTest {
    @Test
    public void mapsEachPartToItsView() {
        ControlsContainerView container = new ControlsContainerView(RuntimeEnvironment.getApplication());
        ControlsRegistry registry = new ControlsRegistry(container, new HashMap<>(), (view, poster) -> { }, null);
        assertEquals(UiElement.values().length - 1, registry.componentToggles.size());
        assertFalse(registry.componentToggles.containsKey(UiElement.ADS_CONTROL));
        assertSame(container, registry.componentToggles.get(UiElement.PLAYER_CONTROLS_CONTAINER));
        assertSame(container.getMenuView().getCaptionsSubmenuView(), registry.componentToggles.get(UiElement.SETTINGS_CAPTIONS_SUBMENU));
        ComponentVisibility chapters = registry.componentToggles.get(UiElement.CHAPTERS);
        chapters.show(registry);
        assertEquals(View.VISIBLE, container.getChaptersView().getVisibility());
        chapters.hide();
        assertTrue(container.getChaptersView().getVisibility() == View.GONE);
    }
}
