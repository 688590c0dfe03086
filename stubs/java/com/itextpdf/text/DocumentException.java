/* Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): the members the app calls, handing the work on to OpenPDF 2.0.5 (com.lowagie.text). */
package com.itextpdf.text;

/** A document could not be built. */
public class DocumentException extends Exception {
    public DocumentException(String message) {
        super(message);
    }

    public DocumentException(Exception cause) {
        super(cause);
    }
}
