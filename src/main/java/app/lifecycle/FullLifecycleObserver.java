/*
 * Observer type with a single no-argument callback, extending the marker LifecycleObserver.
 */
package app.lifecycle;

public interface FullLifecycleObserver extends LifecycleObserver {

    void onLifecycleEvent();
}
