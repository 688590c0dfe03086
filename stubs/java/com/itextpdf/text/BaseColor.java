/* Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): the members the app calls, handing the work on to OpenPDF 2.0.5 (com.lowagie.text). */
package com.itextpdf.text;

/** An RGB(A) colour. */
public class BaseColor {
    public static final BaseColor LIGHT_GRAY = new BaseColor(192, 192, 192);

    private final int red, green, blue, alpha;

    public BaseColor(int red, int green, int blue) {
        this(red, green, blue, 255);
    }

    public BaseColor(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /** From a packed ARGB int (as android.graphics.Color gives). */
    public BaseColor(int argb) {
        this((argb >> 16) & 0xff, (argb >> 8) & 0xff, argb & 0xff, (argb >>> 24) & 0xff);
    }

    java.awt.Color awt() {
        return new java.awt.Color(red, green, blue, alpha);
    }

    static java.awt.Color awt(BaseColor c) {
        return c == null ? null : c.awt();
    }
}
