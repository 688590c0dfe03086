package sdk.core.impl.view;

/** Told when the player changes. */
public interface PlayerListener {
    void onChange();
}
