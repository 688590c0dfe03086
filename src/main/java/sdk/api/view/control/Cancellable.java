package sdk.api.view.control;

/** Something running that can be cancelled. */
public interface Cancellable {
    void cancel();
}
