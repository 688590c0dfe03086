package app.player.media.quality;

/** A quality level of the current item. */
public class QualityLevel2 {
}
