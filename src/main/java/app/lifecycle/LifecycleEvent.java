/*
 * Six lifecycle stages, declared in order from ON_CREATE to ON_DESTROY.
 */
package app.lifecycle;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}
