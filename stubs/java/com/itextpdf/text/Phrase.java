/* Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): the members the app calls, handing the work on to OpenPDF 2.0.5 (com.lowagie.text). */
package com.itextpdf.text;

/** A run of text in one font. */
public class Phrase extends com.lowagie.text.Phrase implements Element {
    public Phrase(String text, Font font) {
        super(text, font);
    }

    @Override
    public com.lowagie.text.Element element() {
        return this;
    }
}
