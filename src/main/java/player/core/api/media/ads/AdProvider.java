package player.core.api.media.ads;

/** Who plays an ad: the player's own VAST client or the IMA SDK. */
public enum AdProvider {
    VAST, IMA
}
