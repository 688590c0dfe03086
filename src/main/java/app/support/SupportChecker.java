package app.support;

import app.support.requirements.SupportLevel;

/** Holds the support level found for the device. */
public class SupportChecker {
    public SupportLevel supportLevel = SupportLevel.INVALID;
}
