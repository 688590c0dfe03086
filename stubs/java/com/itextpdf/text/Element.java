/* Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): the members the app calls, handing the work on to OpenPDF 2.0.5 (com.lowagie.text). */
package com.itextpdf.text;

/** Something a Document can hold; the alignment values are OpenPDF's. */
public interface Element {
    int ALIGN_LEFT = com.lowagie.text.Element.ALIGN_LEFT;
    int ALIGN_CENTER = com.lowagie.text.Element.ALIGN_CENTER;
    int ALIGN_RIGHT = com.lowagie.text.Element.ALIGN_RIGHT;

    /** The OpenPDF element that does the work. */
    com.lowagie.text.Element element();
}
