package app.cast.controls;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.sdk.player.events.dispatch.EventBus;
import app.core.sdk.player.events.types.ControlEventType;
import app.player.config.PlayerConfig;
import app.player.ui.views.ControlsView;
import app.player.sdk.api.events.PlayerStateEvent;
import app.player.sdk.api.events.listeners.PlayerStateListener;
import app.player.sdk.api.ui.lifecycle.Attachable;

/**
 * Base presenter for a player control.
 */
public abstract class ControlPresenter implements PlayerStateListener, Attachable, ControlsView {
    /**
     * The host of this presenter.
     */
    public EventBus host;
    /**
     * Reflects the control visibility.
     */
    private MutableLiveData<Boolean> visibility;
    /**
     * Reflects the player state.
     */
    public MutableLiveData<Boolean> state;
    /**
     * Whether the presenter is attached.
     */
    public boolean attached;

    /**
     * Creates a presenter with the given host.
     *
     * @param host the event bus to connect to
     */
    public ControlPresenter(EventBus host) {
        this.host = host;
        this.visibility = new MutableLiveData<>();
        this.state = new MutableLiveData<>();
    }

    /**
     * Detaches this presenter, stops it from handling events.
     */
    public void detach() {
        host.removeListener(ControlEventType.CONTROLS, this);
        attached = false;
    }

    /**
     * Detaches and destroys this object.
     */
    public void destroy() {
        this.detach();
        // Detach runs first because it still needs host. After destroy, attach or detach would
        // fail on the null host.
        host = null;
    }

    /**
     * Sets the control visibility.
     */
    public void setVisible(Boolean visible) {
        // This is a LiveData value, so it must be set on the main thread.
        this.visibility.setValue(visible);
    }

    /**
     * Control visibility.
     */
    public LiveData<Boolean> getVisible() {
        return visibility;
    }

    /**
     * Sets the value of this UI state.
     */
    @Override
    public void onPlayerState(PlayerStateEvent event) {
        setState(event.getState());
    }

    public void attach(PlayerConfig config) {
        // Re-attaching detaches first, so the host never holds this listener twice.
        if (attached) this.detach();
        // Every attach starts hidden and with state true, whatever was set before.
        this.setVisible(Boolean.FALSE);
        this.host.addListener(ControlEventType.CONTROLS, this);
        this.setState(true);
        attached = true;
    }

    public void setState(Boolean value) {
        this.state.setValue(value);
    }
}
