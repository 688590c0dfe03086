package us.zoom.sdksample.inmeetingfunction.customizedmeetingui;

/**
 * The meeting side's name for the app's helpers (com.quarofen.app.Utils.Helper): its callers use
 * getVersionCode and the forced SignOutUser when the server says the login is no longer valid.
 */
public class Helper extends com.quarofen.app.Utils.Helper {
}
