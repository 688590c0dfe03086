package app.player.media.ads;

/** The ad break the controls show while it plays. */
public class AdBreakInfo {
}
