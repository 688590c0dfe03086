/* Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): the members the app calls, handing the work on to OpenPDF 2.0.5 (com.lowagie.text). */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

/** Page events a writer sends; each does nothing unless a subclass says otherwise. */
public class PdfPageEventHelper {
    public void onOpenDocument(PdfWriter writer, Document document) {
    }

    public void onStartPage(PdfWriter writer, Document document) {
    }

    public void onEndPage(PdfWriter writer, Document document) {
    }

    public void onCloseDocument(PdfWriter writer, Document document) {
    }
}
