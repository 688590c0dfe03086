package com.belrozo.videobox.view.mm.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.proguard.StickerItem;

@RunWith(RobolectricTestRunner.class)
public class StickerViewsTest {
    @Test
    public void stickerGridClicksPreviewsAndDismissesOnLift() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivateStickerListView grid = new PrivateStickerListView(activity);
        activity.setContentView(grid, new FrameLayout.LayoutParams(500, 800));
        grid.setStickers(Arrays.asList(new StickerItem("s1"), new StickerItem("s2")));
        List<String> picked = new ArrayList<>();
        grid.setOnStickerClickListener(s -> picked.add(s.getStickerId()));
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 500, 800);
        assertEquals(2, grid.getChildCount());

        View second = grid.getChildAt(1);
        second.performClick();
        assertEquals(Arrays.asList("s2"), picked);

        grid.onStickerLongPress(second);
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0);
        assertFalse(grid.onInterceptTouchEvent(up));
        grid.onStickerTouch(grid.getChildAt(0), up);
        assertFalse(grid.onInterceptTouchEvent(up));
        grid.onStickerTouch(second, up);
        grid.onStickerDownloaded("s2", 0);
        assertEquals(Arrays.asList("s2"), picked);
    }

    @Test
    public void bubblePlacesArrowBySideAndMovesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PMCStickerView up = new PMCStickerView(activity, PMCStickerView.StickerDirection.UP);
        assertEquals(LinearLayout.VERTICAL, up.getOrientation());
        assertTrue(up.getChildAt(0) instanceof android.widget.ImageView);
        PMCStickerView right = new PMCStickerView(activity, PMCStickerView.StickerDirection.RIGHT);
        assertEquals(LinearLayout.HORIZONTAL, right.getOrientation());
        assertTrue(right.getChildAt(1) instanceof android.widget.ImageView);

        right.setArrowPosition(50);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) right.getChildAt(1).getLayoutParams();
        assertEquals(50 - 8, lp.topMargin);
        right.setTitle("New stickers");
        right.setContent("Long press a sticker to preview it");
        LinearLayout bubble = (LinearLayout) right.getChildAt(0);
        assertEquals("New stickers", ((android.widget.TextView) bubble.getChildAt(0)).getText().toString());
        View extra = new View(activity);
        up.addContentView(extra);
        right.addContentView(extra);
        assertEquals(3, bubble.getChildCount());
    }
}
