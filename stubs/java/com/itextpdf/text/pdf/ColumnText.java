/* Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): the members the app calls, handing the work on to OpenPDF 2.0.5 (com.lowagie.text). */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Phrase;

/** Text laid out on a canvas. */
public class ColumnText {
    private ColumnText() {
    }

    public static void showTextAligned(PdfContentByte canvas, int alignment, Phrase phrase, float x, float y, float rotation) {
        com.lowagie.text.pdf.ColumnText.showTextAligned(canvas.canvas, alignment, phrase, x, y, rotation);
    }
}
