package com.quarofen.app.objectivetestsries;

import static com.quarofen.app.courses.CourseTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.google.gson.Gson;
import com.quarofen.app.R;
import com.quarofen.app.courses.CourseTesting;
import com.quarofen.app.model.Courses.quiz.Quiz_Basic_Info;
import com.quarofen.app.objectivetestsries.imagePicker.ImageModel;
import com.quarofen.app.objectivetestsries.imagePicker.ImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SubjectiveviewdetailsTest {
    @Test
    public void paperIsShownQuestionsBookmarkedAndPickedPagesBecomeOnePdfThatIsUploadedAndSubmitted() throws Exception {
        Backend backend = Backend.start();
        CourseTesting.logIn("3201");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // the test as the layer-3 list hands it on (seed study.layer3 "302")
        Quiz_Basic_Info info = new Gson().fromJson("{\"id\":\"601\",\"test_series_name\":\"Descriptive paper 1\",\"total_questions\":\"3\","
                + "\"total_marks\":\"30\",\"start_date\":\"0\",\"end_date\":\"4102444800000\",\"result_date\":\"0\",\"state\":\"\",\"set_type\":\"3\","
                + "\"description\":\"Answer all three questions.\",\"image\":\"\"}", Quiz_Basic_Info.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Subjectiveviewdetails.class).putExtra("data", info);
        Subjectiveviewdetails screen = Robolectric.buildActivity(Subjectiveviewdetails.class, intent).setup().get();

        await(() -> screen.questionAnswerList.getAdapter() != null && screen.questionAnswerList.getAdapter().getItemCount() == 3);
        assertEquals(1, screen.questionPaperList.getAdapter().getItemCount());
        assertEquals(1, screen.modelAnswerList.getAdapter().getItemCount());

        screen.questionAnswerList.measure(0, 0);
        screen.questionAnswerList.layout(0, 0, 1000, 2000);
        screen.questionAnswerList.getChildAt(0).findViewById(R.id.bookmark).performClick();
        await(() -> backend.state.questionBookmarks.stream().anyMatch(b -> b.startsWith("3201:6011:")));

        // upload as photos: the picker hands back the pages, submit makes one PDF of them
        screen.uploadButton.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cv_choose_file_gal).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImagesActivity.class.getName(), picker.getComponent().getClassName());

        ArrayList<ImageModel> pages = new ArrayList<>();
        int[][] shapes = {{850, 900}, {600, 1200}};
        for (int i = 0; i < 2; i++) {
            File page = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page" + i + ".jpg");
            ImageIO.write(new BufferedImage(shapes[i][0], shapes[i][1], BufferedImage.TYPE_INT_RGB), "jpg", page);
            pages.add(new ImageModel(page.getAbsolutePath()));
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", pages));
        assertEquals(2, screen.selectedImages.size());
        dialog.findViewById(R.id.submit).performClick();
        // each page is scaled to fit 612x816, keeping its shape
        ArrayList<String> sizes = new ArrayList<>();
        for (String path : Subjectiveviewdetails.selectedImagePaths) {
            BufferedImage scaled = ImageIO.read(new File(path));
            sizes.add(scaled.getWidth() + "x" + scaled.getHeight());
        }
        assertEquals(java.util.List.of("612x648", "408x816"), sizes);

        File folder = new File(Environment.getExternalStorageDirectory(), "PDFfiles");
        // the PDF is written in the background: wait until its trailer is there
        await(() -> folder.listFiles() != null && java.util.Arrays.stream(folder.listFiles()).anyMatch(f -> f.getName().endsWith(".pdf") && complete(f)));
        File pdf = java.util.Arrays.stream(folder.listFiles()).filter(f -> f.getName().endsWith(".pdf")).findFirst().get();
        com.lowagie.text.pdf.PdfReader reader = new com.lowagie.text.pdf.PdfReader(pdf.getPath());
        assertEquals(2, reader.getNumberOfPages());
        reader.close();

        // the PDF is uploaded and its link submitted as the answer sheet
        await(() -> backend.state.subjective.containsKey("3201:601"));
        String link = backend.state.subjective.get("3201:601").getAsJsonArray("answers").get(0).getAsJsonObject().get("url").getAsString();
        String prefix = "https://s3.ap-south-1.amazonaws.com/";
        assertTrue(link, link.startsWith(prefix) && link.endsWith(".pdf"));
        assertTrue(backend.state.publicObjects.contains(link.substring(prefix.length())));
        await(() -> screen.uploadButton.getText().toString().equals("Copy Submitted"));
    }

    private static boolean complete(File pdf) {
        try {
            return new String(java.nio.file.Files.readAllBytes(pdf.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1).trim().endsWith("%%EOF");
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
