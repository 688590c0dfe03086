package us.zoom.sdksample.initsdk;

/**
 * Marks the classes that take part in initialising and authenticating the meeting SDK.
 */
public interface AuthConstants {
}
