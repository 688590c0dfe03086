package com.quarofen.app.objectivetestsries.utils;

/** Image settings of the answer-sheet PDF maker: how a page image is scaled. */
public class ImageUtils {
    private static final ImageUtils INSTANCE = new ImageUtils();

    /** "maintain_aspect_ratio" (fit inside the margins) or "stretch_image" (fill the page). */
    public String mImageScaleType;

    public static ImageUtils getInstance() {
        return INSTANCE;
    }
}
