package sdk.api.view.control;

/** Holds the one running thing that a newer one cancels. */
public interface CancellableHolder {
    void setCancellable(Cancellable cancellable);
}
