package sdk.core.runtime.util;

/** Libraries the player uses when the app carries them; available is set once one is found. */
public enum OptionalModule {
    IMA("com.google.ads.interactivemedia.v3.api.ImaSdkFactory"),
    CHROMECAST("com.google.android.gms.cast.framework.CastContext");

    public final String className;
    public boolean available;

    OptionalModule(String className) {
        this.className = className;
    }
}
