package app.cast.controls;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.sdk.player.events.dispatch.EventBus;
import app.player.UiElement;
import app.player.config.PlayerConfig;
import player.controls.AutoHideControl;
import player.controls.ComponentStateProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu that offers a list of items (ex: quality levels, audio tracks).
 *
 * Item selection is managed through {@link #onItemSelected(Object)} and
 * {@link #getSelectedItem()}.
 */

public abstract class ListMenu<T> extends MenuBase implements ComponentStateProvider {

    /**
     * hasMultiple is the visibility value that subclasses return from visibleState(); all three
     * fields are written directly by subclasses.
     */
    public MutableLiveData<T> selectedItem;
    public MutableLiveData<Boolean> hasMultiple;
    public MutableLiveData<List<T>> items;
    private UiElement menuType;

    public ListMenu(EventBus eventDispatcher, UiElement menuType, AutoHideControl host) {

        super(eventDispatcher, host);
        this.items = new MutableLiveData<>();
        this.selectedItem = new MutableLiveData<>();
        this.hasMultiple = new MutableLiveData<>();
        this.menuType = menuType;
    }

    /**
     * To be called when selecting items.
     */
    public void onItemSelected(T item) {

        // Selecting an item only resumes the host's auto-hide; subclasses apply the selection
        // after calling this.
        resumeAutoHide();
    }

    /**
     * Returns {@link #selectedItem}.
     */
    public LiveData<T> getSelectedItem() {

        return this.selectedItem;
    }

    /**
     * Returns {@link #items}.
     */
    public LiveData<List<T>> getItems() {

        return this.items;
    }

    @Override
    public abstract LiveData<Boolean> visibleState();

    /**
     * Returns {@link #menuType}.
     */
    @Override
    public final UiElement getComponent() {

        return this.menuType;
    }

    /**
     * Starts with an empty {@link #items} list.
     */
    @Override
    public void attach(PlayerConfig config) {

        super.attach(config);
        // items starts as an empty list, not null. Subclasses set it back to null on detach or on
        // a new item, so readers must handle both.
        this.items.setValue(new ArrayList<>());
    }

}
