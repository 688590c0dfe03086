package com.belrozo.videobox.view.mm.sticker;

/**
 * Maps a downloaded sticker file back to the sticker it belongs to. Here a sticker's file and
 * preview are stored under the sticker's own id, so both map to themselves; null stays null.
 */
public final class StickerUtils {
    public static String getStickerIdByFileId(String fileId) {
        return fileId;
    }

    public static String getStickerIdByPreviewId(String previewId) {
        return previewId;
    }
}
