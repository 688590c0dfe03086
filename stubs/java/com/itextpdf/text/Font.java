/* Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): the members the app calls, handing the work on to OpenPDF 2.0.5 (com.lowagie.text). */
package com.itextpdf.text;

/** A font of one of the standard families. */
public class Font extends com.lowagie.text.Font {
    public enum FontFamily { COURIER, HELVETICA, TIMES_ROMAN, SYMBOL, ZAPFDINGBATS, UNDEFINED }

    public static final int NORMAL = com.lowagie.text.Font.NORMAL;
    public static final int BOLD = com.lowagie.text.Font.BOLD;
    public static final int ITALIC = com.lowagie.text.Font.ITALIC;
    public static final int BOLDITALIC = com.lowagie.text.Font.BOLDITALIC;

    public Font(FontFamily family, float size, int style, BaseColor color) {
        super(family == FontFamily.UNDEFINED ? com.lowagie.text.Font.UNDEFINED : family.ordinal(), size, style, BaseColor.awt(color));
    }

    public Font(FontFamily family, float size) {
        this(family, size, NORMAL, null);
    }
}
