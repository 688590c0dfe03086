/* Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): the members the app calls, handing the work on to OpenPDF 2.0.5 (com.lowagie.text). */
package com.itextpdf.text;

/** A document of pages; the PdfWriter that opens it writes it out. */
public class Document {
    final com.lowagie.text.Document document;

    public Document(Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        document = new com.lowagie.text.Document(pageSize, marginLeft, marginRight, marginTop, marginBottom);
    }

    public void open() { document.open(); }

    public void close() { document.close(); }

    public boolean newPage() { return document.newPage(); }

    public boolean add(Element element) throws DocumentException {
        try {
            return document.add(element.element());
        } catch (RuntimeException e) {
            throw new DocumentException(e);
        }
    }

    public Rectangle getPageSize() { return new Rectangle(document.getPageSize()); }

    public com.lowagie.text.Document openPdf() { return document; }
}
