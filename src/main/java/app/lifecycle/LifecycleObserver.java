/*
 * Marker interface with no methods, which FullLifecycleObserver extends to add its callback.
 */
package app.lifecycle;

public interface LifecycleObserver {
}
