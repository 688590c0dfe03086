/* Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): the members the app calls, handing the work on to OpenPDF 2.0.5 (com.lowagie.text). */
package com.itextpdf.text.pdf;

/** The drawing canvas of a page. */
public class PdfContentByte {
    final com.lowagie.text.pdf.PdfContentByte canvas;

    PdfContentByte(com.lowagie.text.pdf.PdfContentByte canvas) {
        this.canvas = canvas;
    }
}
