package app.support.requirements;

/** Something a script needs from the device before it may run. */
public enum SourceRequirement {
    /** Content protected with DRM: needs full support (a DRM-capable web view). */
    DRM,
    /** An ad call: needs nothing beyond the page. */
    ADS
}
