package com.quarofen.app.Practice.pdf_viwer;

import static com.quarofen.app.courses.CourseTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
public class PDF_DetailScreenTest {
    private PDF_DetailScreen open(String title, String url, boolean download) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        Helper.GoToWebViewPDFActivity(caller, title, url, download);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(PDF_DetailScreen.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PDF_DetailScreen.class, started).setup().get();
    }

    @Test
    public void aRemotePdfIsFetchedAndShownWithItsTitleAndADownloadButtonWhenAllowed() throws Exception {
        CourseTesting.logIn("3301");
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.pdf");
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(pdf));
        document.open();
        document.add(new Paragraph("Mechanics formulas"));
        document.close();

        PDF_DetailScreen screen = open("Mechanics formulas", pdf.toURI().toString(), true);
        assertEquals("Mechanics formulas", ((android.widget.TextView) screen.findViewById(R.id.pdf_name)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.download_pdf).getVisibility());
        // the pager joins the screen once the file has been fetched
        await(() -> ((android.view.ViewGroup) screen.findViewById(R.id.root)).getChildCount() == 3);

        PDF_DetailScreen missing = open("Gone", new File(pdf.getParent(), "none.pdf").toURI().toString(), false);
        assertEquals(View.GONE, missing.findViewById(R.id.download_pdf).getVisibility());
        await(() -> "Something went Wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, missing.findViewById(R.id.progressbar_pdf).getVisibility());
    }

    @Test
    public void theCoinsPageClosesFromItsBackButton() {
        TotalCoinActivity coins = Robolectric.setupActivity(TotalCoinActivity.class);
        coins.backButton.performClick();
        assertTrue(coins.isFinishing());
    }
}
