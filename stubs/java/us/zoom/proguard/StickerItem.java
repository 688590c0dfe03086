// Stand-in for the meeting SDK's internal sticker model us.zoom.proguard.StickerItem (SDK not available).
package us.zoom.proguard;

public class StickerItem {
    private final String stickerId;

    public StickerItem(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getStickerId() {
        return stickerId;
    }
}
