/* Stand-in for pdfviewpager (es.voghdev.pdfviewpager:library, not served): the members the app calls; pages are read with OpenPDF (com.lowagie.text.pdf), as the host has no PDF engine behind android.graphics.pdf.PdfRenderer, and each page shows its text. */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.lowagie.text.pdf.PdfReader;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;

/** A pager that first downloads the PDF at a URL into the cache and opens it, then tells the listener. */
public class RemotePDFViewPager extends ViewPager {
    public RemotePDFViewPager(Context context, final String url, final DownloadFile.Listener listener) {
        super(context);
        final File out = new File(context.getCacheDir(), "pdf_" + Math.abs(url.hashCode()) + ".pdf");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                URLConnection connection = new URL(url).openConnection();
                int total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n, done = 0;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                        done += n;
                        final int progress = done;
                        main.post(() -> listener.onProgressUpdate(progress, total));
                    }
                }
                // a file that does not open as a PDF is a failure, as one that cannot be fetched
                new PdfReader(out.getAbsolutePath()).close();
                main.post(() -> listener.onSuccess(url, out.getAbsolutePath()));
            } catch (final Exception e) {
                main.post(() -> listener.onFailure(e));
            }
        }).start();
    }
}
