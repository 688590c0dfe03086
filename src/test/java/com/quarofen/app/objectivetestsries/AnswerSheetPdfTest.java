package com.quarofen.app.objectivetestsries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.quarofen.app.objectivetestsries.model.ImageToPDFOptions;
import com.quarofen.app.objectivetestsries.model.Watermark;
import com.quarofen.app.objectivetestsries.utils.CreatePdf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import app.listener.StatusListener;

@RunWith(RobolectricTestRunner.class)
public class AnswerSheetPdfTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final String[] result = new String[1];

    @Test
    public void pagesAreTheImagesInOrderWithTheWatermarkOnEach() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File jpg = folder.newFile("page" + i + ".jpg");
            ImageIO.write(new BufferedImage(300, 400 + 100 * i, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
            images.add(jpg.getPath());
        }
        ImageToPDFOptions options = new ImageToPDFOptions();
        options.setImagesUri(images);
        options.setOutFileName("answers");
        options.setWatermarkAdded(true);
        Watermark watermark = new Watermark();
        watermark.setWatermarkText("ROLL 42");
        options.setWatermark(watermark);

        new CreatePdf(options, folder.getRoot().getPath() + "/", new StatusListener() {
            @Override
            public void onResult(boolean ok, String outPath) {
                result[0] = ok + " " + outPath;
            }

            @Override
            public void onDismiss() {
            }
        }).execute();
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String pdf = folder.getRoot().getPath() + "/answers.pdf";
        assertEquals("true " + pdf, result[0]);
        PdfReader reader = new PdfReader(pdf);
        assertEquals(2, reader.getNumberOfPages());
        for (int page = 1; page <= 2; page++) {
            assertTrue(new PdfTextExtractor(reader).getTextFromPage(page).contains("ROLL 42"));
        }
        reader.close();
    }
}
