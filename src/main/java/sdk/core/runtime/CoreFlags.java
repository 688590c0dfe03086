package sdk.core.runtime;

/** Build flags of the player core: a debug build always recopies its assets and loads the debug page. */
public final class CoreFlags {
    public static final Boolean debug = Boolean.FALSE;
    public static final Boolean release = Boolean.TRUE;

    private CoreFlags() {
    }
}
