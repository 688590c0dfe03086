package app.support.requirements;

/** What the device's web view supports; INVALID while it has not been checked. */
public enum SupportLevel {
    INVALID, BASIC, FULL
}
