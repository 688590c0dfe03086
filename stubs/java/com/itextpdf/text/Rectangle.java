/* Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): the members the app calls, handing the work on to OpenPDF 2.0.5 (com.lowagie.text). */
package com.itextpdf.text;

/** A page or box size in points. */
public class Rectangle extends com.lowagie.text.Rectangle {
    public Rectangle(com.lowagie.text.Rectangle r) {
        super(r);
    }

    public void setBackgroundColor(BaseColor color) {
        super.setBackgroundColor(BaseColor.awt(color));
    }
}
