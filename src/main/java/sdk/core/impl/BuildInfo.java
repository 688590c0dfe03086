package sdk.core.impl;

/** The build of the player's core, appended to the SDK's version. */
public final class BuildInfo {
    public static final String VERSION = "1";
}
