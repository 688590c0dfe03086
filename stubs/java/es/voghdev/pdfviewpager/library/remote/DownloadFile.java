/* Stand-in for pdfviewpager (es.voghdev.pdfviewpager:library, not served): the members the app calls; pages are read with OpenPDF (com.lowagie.text.pdf), as the host has no PDF engine behind android.graphics.pdf.PdfRenderer, and each page shows its text. */
package es.voghdev.pdfviewpager.library.remote;

/** A download of a remote PDF. */
public interface DownloadFile {
    /** Told when the file is saved (its URL and local path) or could not be had. */
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
