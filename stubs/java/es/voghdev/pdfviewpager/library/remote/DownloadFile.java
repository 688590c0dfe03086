/* Stand-in for pdfviewpager (es.voghdev.pdfviewpager:library, not served): the members the app calls; pages are drawn with android.graphics.pdf.PdfRenderer. */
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
