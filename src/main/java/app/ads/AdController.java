package app.ads;

/** Plays the ads of an item around its content. */
public interface AdController {
    /** True while an ad, not the content, is playing. */
    boolean isPlayingAd();
}
