package com.quarofen.app.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.quarofen.app.R;
import com.quarofen.app.customviews.TouchImageView;
import com.quarofen.app.feeds.activity.ImageViewActivity;
import com.quarofen.app.model.PostFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.telvofen.ImagePageFragment;

/** The full-screen viewer a post's picture opens, with the extras GalleryAdapter passes. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewTest {

    @Test
    public void theViewerShowsThePostsPicturesFromTheTappedOne() throws Exception {
        String base = backend.Backend.start().settings.getProperty("base_url");
        ArrayList<PostFile> images = new ArrayList<>();
        for (String name : new String[]{"map.jpg", "chart.jpg", "notes.jpg"}) {
            PostFile file = new PostFile();
            file.setFile_type("image");
            file.setLink(base + "post_images/" + name);
            images.add(file);
        }
        Intent open = new Intent().setClassName("com.quarofen.app", ImageViewActivity.class.getName())
                .putExtra("position", 1).putExtra("images", images);
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, viewer.pager.getAdapter().getCount());
        assertEquals(1, viewer.pager.getCurrentItem());
        ImagePageFragment shown = null;
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) shown = (ImagePageFragment) f;
        }
        assertEquals(base + "post_images/chart.jpg", shown.imageUrl);
        assertSame(shown.imageView, shown.getView().findViewById(R.id.imageIV));
        assertSame(viewer.pager, shown.pager);
    }

    @Test
    public void aPinchZoomsUpToFourTimesTheFittedPictureAndBackToTheFittedOne() {
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(500, 250, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 1000, 1000);
        assertEquals(2f, value(view, Matrix.MSCALE_X), 0.01f);
        assertEquals(250f, value(view, Matrix.MTRANS_Y), 0.01f);

        pinch(view, 300, 340, 3000);
        assertEquals(8f, value(view, Matrix.MSCALE_X), 0.01f);
        // the zoomed picture covers the view: no gap at any edge
        float left = value(view, Matrix.MTRANS_X), top = value(view, Matrix.MTRANS_Y);
        assertTrue(left <= 0 && left + 4000 >= 1000 && top <= 0 && top + 2000 >= 1000);

        pinch(view, 900, 860, 200);
        assertEquals(2f, value(view, Matrix.MSCALE_X), 0.01f);
        assertEquals(0f, value(view, Matrix.MTRANS_X), 0.01f);
        assertEquals(250f, value(view, Matrix.MTRANS_Y), 0.01f);
    }

    private static float value(TouchImageView view, int index) {
        float[] v = new float[9];
        view.getImageMatrix().getValues(v);
        return v[index];
    }

    /** Two fingers around the view's centre, opened (or closed) through the given spans. */
    private static void pinch(TouchImageView view, float... spans) {
        long t = 0;
        view.onTouchEvent(event(t, MotionEvent.ACTION_DOWN, spans[0], 1));
        view.onTouchEvent(event(t += 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), spans[0], 2));
        for (int i = 1; i < spans.length; i++) {
            view.onTouchEvent(event(t += 10, MotionEvent.ACTION_MOVE, spans[i], 2));
        }
        view.onTouchEvent(event(t += 10, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), spans[spans.length - 1], 2));
        view.onTouchEvent(event(t + 10, MotionEvent.ACTION_UP, spans[spans.length - 1], 1));
    }

    private static MotionEvent event(long time, int action, float span, int fingers) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 500 + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = 500;
        }
        return MotionEvent.obtain(0, time, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
