package com.quarofen.app.Practice.pdf_viwer;

import static com.quarofen.app.courses.CourseTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.quarofen.app.R;
import com.quarofen.app.Study.Activity.TotalCoinActivity;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.courses.CourseTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PDF_DetailScreenTest {
    private PDF_DetailScreen open(String title, String url, boolean download) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        Helper.GoToWebViewPDFActivity(caller, title, url, download);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(PDF_DetailScreen.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PDF_DetailScreen.class, started).setup().get();
    }

    /** A PDF of this many pages in the app's cache, as a file URL. */
    public static String pdf(String name, int pages) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        for (int page = 1; page <= pages; page++) {
            document.newPage();
            document.add(new Paragraph("Page " + page));
        }
        document.close();
        return file.toURI().toString();
    }

    @Test
    public void aRemotePdfIsFetchedAndShownWithItsTitleAndADownloadButtonWhenAllowed() throws Exception {
        CourseTesting.logIn("3301");
        PDF_DetailScreen screen = open("Mechanics formulas", pdf("notes.pdf", 3), true);
        assertEquals("Mechanics formulas", ((android.widget.TextView) screen.findViewById(R.id.pdf_name)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.download_pdf).getVisibility());
        // the pager joins the screen once the file has been fetched, with a page per page
        ViewGroup root = screen.findViewById(R.id.root);
        await(() -> root.getChildCount() == 3);
        assertEquals(3, ((ViewPager) root.getChildAt(2)).getAdapter().getCount());

        // a file that is no PDF fails as one that cannot be fetched
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "text.pdf");
        Files.write(text.toPath(), "not a pdf".getBytes());
        PDF_DetailScreen broken = open("Gone", text.toURI().toString(), false);
        assertEquals(View.GONE, broken.findViewById(R.id.download_pdf).getVisibility());
        await(() -> "Something went Wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, broken.findViewById(R.id.progressbar_pdf).getVisibility());
    }

    @Test
    public void theCoinsPageClosesFromItsBackButton() {
        TotalCoinActivity coins = Robolectric.setupActivity(TotalCoinActivity.class);
        coins.backButton.performClick();
        assertTrue(coins.isFinishing());
    }
}
