package app.player.bridge.ads.request.model;

/** The IMA settings of an ad request, as the page hands them over. */
public class AdRequestConfig {
    public final String sessionId;
    public final String ppid;
    public final int maxRedirects;
    public final String language;
    public final boolean doesRestrictToCustomPlayer;
    public final String playerType;
    public final String playerVersion;
    public final boolean autoPlayAdBreaks;
    public final boolean isDebugMode;

    public AdRequestConfig(String sessionId, String ppid, int maxRedirects, String language,
            boolean doesRestrictToCustomPlayer, String playerType, String playerVersion,
            boolean autoPlayAdBreaks, boolean isDebugMode) {
        this.sessionId = sessionId;
        this.ppid = ppid;
        this.maxRedirects = maxRedirects;
        this.language = language;
        this.doesRestrictToCustomPlayer = doesRestrictToCustomPlayer;
        this.playerType = playerType;
        this.playerVersion = playerVersion;
        this.autoPlayAdBreaks = autoPlayAdBreaks;
        this.isDebugMode = isDebugMode;
    }
}
