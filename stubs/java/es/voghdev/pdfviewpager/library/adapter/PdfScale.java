/* Stand-in for pdfviewpager (es.voghdev.pdfviewpager:library, not served): the members the app calls; pages are read with OpenPDF (com.lowagie.text.pdf), as the host has no PDF engine behind android.graphics.pdf.PdfRenderer, and each page shows its text. */
package es.voghdev.pdfviewpager.library.adapter;

/** The zoom of the pages and its centre. */
public class PdfScale {
    float scale = 1f;
    float centerX;
    float centerY;

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }
}
