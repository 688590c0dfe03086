package us.zoom.sdksample.inmeetingfunction.customizedmeetingui;

/**
 * Marks the listener types that a BaseCallback hands its events to.
 */
public interface BaseEvent {
}
