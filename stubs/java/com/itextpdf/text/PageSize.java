/* Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): the members the app calls, handing the work on to OpenPDF 2.0.5 (com.lowagie.text). */
package com.itextpdf.text;

/** The page sizes the app names. */
public final class PageSize {
    public static final Rectangle A4 = new Rectangle(com.lowagie.text.PageSize.A4);

    private PageSize() {
    }

    /** A4, LETTER, A3, A5, LEGAL … by name (as OpenPDF knows them). */
    public static Rectangle getRectangle(String name) {
        return new Rectangle(com.lowagie.text.PageSize.getRectangle(name));
    }
}
