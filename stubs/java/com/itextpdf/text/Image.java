/* Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): the members the app calls, handing the work on to OpenPDF 2.0.5 (com.lowagie.text). */
package com.itextpdf.text;

import java.io.IOException;

/** An image read from a file or bytes, scaled and placed on a page. */
public class Image implements Element {
    private final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public static Image getInstance(String path) throws BadElementException, IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(path));
        } catch (RuntimeException e) {
            throw new BadElementException(e);
        }
    }

    public void scaleToFit(float width, float height) { image.scaleToFit(width, height); }

    public void scaleAbsolute(float width, float height) { image.scaleAbsolute(width, height); }

    public void setAbsolutePosition(float x, float y) { image.setAbsolutePosition(x, y); }

    public void setBorder(int border) { image.setBorder(border); }

    public void setBorderWidth(float width) { image.setBorderWidth(width); }

    public float getScaledWidth() { return image.getScaledWidth(); }

    public float getScaledHeight() { return image.getScaledHeight(); }

    @Override
    public com.lowagie.text.Element element() {
        return image;
    }
}
