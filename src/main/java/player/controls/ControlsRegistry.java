/*
 * Maps each UI element to the view that shows or hides it, and carries the overlay presenters, the
 * image loader, the lifecycle owner and the set of elements that should be visible.
 * ControlsManager reads componentToggles and visibleComponents on each update. The component map
 * is built once in the constructor, from the container view passed in.
 */
package player.controls;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.ui.views.ControlsContainerView;

import app.cast.controls.ControlPresenter;
import app.player.UiElement;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ControlsRegistry {
    /**
     * One entry per element handled by the switch in buildComponentMap. Other elements have no
     * entry.
     */
    public final Map<UiElement, ComponentVisibility> componentToggles;
    public final Map<UiElement, ControlPresenter> overlays;
    public final ImageLoader imageLoader;
    public final LifecycleOwner lifecycle;
    /**
     * Elements that should be visible. The constructor does not set it, so the owner assigns it.
     */
    public Set<UiElement> visibleComponents;

    public ControlsRegistry(ControlsContainerView view, Map<UiElement, ControlPresenter> overlays, ImageLoader imageLoader, LifecycleOwner lifecycle) {
        this.componentToggles = buildComponentMap(view);
        this.overlays = overlays;
        this.imageLoader = imageLoader;
        this.lifecycle = lifecycle;
    }


    /**
     * Walks every UiElement and pairs it with its view from the container. The result is filled
     * through a raw Map, so the views are stored as ComponentVisibility without a compile-time
     * check.
     */
    private static Map<UiElement, ComponentVisibility> buildComponentMap(ControlsContainerView controlsContainerView) {
        // Raw map: the views are typed as ViewGroup but act as ComponentVisibility.
        Map componentMap = new HashMap<>();
        for (UiElement element : UiElement.values()) {
            ViewGroup container = null;
            switch (element) {
                case OVERLAY:
                    container = controlsContainerView.getOverlayView();
                    break;
                case CONTROLBAR:
                    container = controlsContainerView.getControlbarView();
                    break;
                case CENTER_CONTROLS:
                    container = controlsContainerView.getCenterControlsView();
                    break;
                case NEXT_UP:
                    container = controlsContainerView.getNextUpView();
                    break;
                case SIDE_SEEK:
                    container = controlsContainerView.getSideSeekView();
                    break;
                case ERROR:
                    container = controlsContainerView.getErrorView();
                    break;
                case PLAYLIST:
                    container = controlsContainerView.getPlaylistView();
                    break;
                case SETTINGS_MENU:
                    container = controlsContainerView.getMenuView();
                    break;
                case SETTINGS_QUALITY_SUBMENU:
                    // The four settings submenus are reached through the settings menu view rather
                    // than directly from the container.
                    container = controlsContainerView.getMenuView().getQualitySubmenuView();
                    break;
                case SETTINGS_CAPTIONS_SUBMENU:
                    container = controlsContainerView.getMenuView().getCaptionsSubmenuView();
                    break;
                case SETTINGS_PLAYBACK_SUBMENU:
                    container = controlsContainerView.getMenuView().getPlaybackRatesSubmenuView();
                    break;
                case SETTINGS_AUDIOTRACKS_SUBMENU:
                    container = controlsContainerView.getMenuView().getAudiotracksSubmenuView();
                    break;
                case CASTING_MENU:
                    container = controlsContainerView.getCastingMenuView();
                    break;
                case CHAPTERS:
                    container = controlsContainerView.getChaptersView();
                    break;
                case PLAYER_CONTROLS_CONTAINER:
                    // The container stands for itself, so it goes in directly and skips the shared
                    // put below.
                    componentMap.put(element, controlsContainerView);
                    continue;
                default:
                    // Elements not listed here, such as ADS_CONTROL, get no entry at all.
                    continue;
            }
            componentMap.put(element, container);
        }
        return componentMap;
    }
}
