/* Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): the members the app calls, handing the work on to OpenPDF 2.0.5 (com.lowagie.text). */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.OutputStream;

/** Writes a document to a stream as PDF, sending page events to the helper set on it. */
public class PdfWriter {
    private final com.lowagie.text.pdf.PdfWriter writer;
    private final Document document;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter writer, Document document) {
        this.writer = writer;
        this.document = document;
    }

    public static PdfWriter getInstance(Document document, OutputStream out) throws DocumentException {
        try {
            return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document.openPdf(), out), document);
        } catch (RuntimeException e) {
            throw new DocumentException(e);
        }
    }

    public PdfContentByte getDirectContent() {
        return new PdfContentByte(writer.getDirectContent());
    }

    public void setPageEvent(final PdfPageEventHelper event) {
        final PdfWriter self = this;
        writer.setPageEvent(new com.lowagie.text.pdf.PdfPageEventHelper() {
            @Override
            public void onOpenDocument(com.lowagie.text.pdf.PdfWriter w, com.lowagie.text.Document d) {
                event.onOpenDocument(self, document);
            }

            @Override
            public void onStartPage(com.lowagie.text.pdf.PdfWriter w, com.lowagie.text.Document d) {
                event.onStartPage(self, document);
            }

            @Override
            public void onEndPage(com.lowagie.text.pdf.PdfWriter w, com.lowagie.text.Document d) {
                event.onEndPage(self, document);
            }

            @Override
            public void onCloseDocument(com.lowagie.text.pdf.PdfWriter w, com.lowagie.text.Document d) {
                event.onCloseDocument(self, document);
            }
        });
    }
}
