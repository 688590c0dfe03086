/* Stand-in for pdfviewpager (es.voghdev.pdfviewpager:library, not served): the members the app calls; pages are read with OpenPDF (com.lowagie.text.pdf), as the host has no PDF engine behind android.graphics.pdf.PdfRenderer, and each page shows its text. */
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.IOException;

/** One page of a local PDF per pager page. */
public class PDFPagerAdapter extends PagerAdapter {
    private final Context context;
    private PdfReader reader;

    PDFPagerAdapter(Context context, String path) {
        this.context = context;
        try {
            reader = new PdfReader(path);
        } catch (IOException e) {
            // as the library: a file that does not open has no pages
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return reader == null ? 0 : reader.getNumberOfPages();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView view = new TextView(context);
        try {
            view.setText(new PdfTextExtractor(reader).getTextFromPage(position + 1));
        } catch (IOException e) {
            e.printStackTrace();
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Frees the file. */
    public void close() {
        if (reader != null) {
            reader.close();
        }
    }

    public static class Builder {
        private final Context context;
        private String path;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPdfPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setScale(PdfScale scale) {
            return this;
        }

        public PDFPagerAdapter create() {
            return new PDFPagerAdapter(context, path);
        }
    }
}
