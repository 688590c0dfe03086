/* Stand-in for pdfviewpager (es.voghdev.pdfviewpager:library, not served): the members the app calls; pages are drawn with android.graphics.pdf.PdfRenderer. */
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
