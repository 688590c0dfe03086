/* Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): the members the app calls, handing the work on to OpenPDF 2.0.5 (com.lowagie.text). */
package com.itextpdf.text;

/** An element (an image) could not be read. */
public class BadElementException extends DocumentException {
    public BadElementException(Exception cause) {
        super(cause);
    }
}
