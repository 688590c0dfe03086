package com.quarofen.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** A phone's screen (360 by 740 dp): where each view the code uses lies, and a real touch. */
public final class Phone {
    private Phone() {
    }

    /** Prints the place and size of each view the screen shows. */
    public static void print(View root, String name) {
        StringBuilder tree = new StringBuilder(name + "\n");
        print(root, "", tree);
        System.out.println(tree);
    }

    private static void print(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        out.append(indent).append(v.getClass().getSimpleName()).append(' ').append(name(v)).append(" [").append(at[0]).append(',').append(at[1])
                .append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) out.append(" \"").append(((TextView) v).getText()).append('"');
        out.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ", out);
        }
    }

    static String name(View v) {
        if (v.getId() == View.NO_ID) return "";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }

    /** The views the code uses (those with an id, that show, and are controls or texts) that are 0 px, lie off the screen or are a control with no word. */
    public static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        collect(root, new Rect(0, 0, root.getWidth(), root.getHeight()), out);
        return out;
    }

    /** A control with no word, background or child that shows; a picture the code loads may be still to come. */
    private static boolean blank(View v) {
        if (v.getBackground() != null || v instanceof android.widget.ImageView) return false;
        if (v instanceof TextView) {
            TextView text = (TextView) v;
            for (android.graphics.drawable.Drawable d : text.getCompoundDrawables()) if (d != null) return false;
            return text.getText().length() == 0 && (text.getHint() == null || text.getHint().length() == 0);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && child.getWidth() > 0 && child.getHeight() > 0 && !blank(child)) return false;
            }
            return true;
        }
        return false;
    }

    private static void collect(View v, Rect clip, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Rect own = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        boolean worded = v instanceof TextView && (((TextView) v).getText().length() > 0 || v instanceof android.widget.EditText);
        boolean used = v.getId() != View.NO_ID && (v.isClickable() || worded);
        if (used && (v.getWidth() == 0 || v.getHeight() == 0)) {
            out.add(name(v) + " is " + v.getWidth() + "x" + v.getHeight());
        } else if (used && !Rect.intersects(own, clip)) {
            out.add(name(v) + " at " + own.toShortString() + " is outside " + clip.toShortString());
        } else if (used && v.isClickable() && blank(v)) {
            out.add(name(v) + " has no word or picture");
        }
        if (!(v instanceof ViewGroup)) return;
        Rect inner = new Rect(clip);
        if (!inner.intersect(own)) inner.setEmpty();
        if (v instanceof ScrollView || v instanceof NestedScrollView || v instanceof RecyclerView || v instanceof AbsListView) {
            inner.top = Integer.MIN_VALUE / 2;
            inner.bottom = Integer.MAX_VALUE / 2;
        }
        if (v instanceof RecyclerView || v instanceof HorizontalScrollView || v instanceof ViewPager || v instanceof androidx.viewpager2.widget.ViewPager2) {
            inner.left = Integer.MIN_VALUE / 2;
            inner.right = Integer.MAX_VALUE / 2;
        }
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), inner, out);
    }

    /** Draws the screen frame by frame, as a device does while a drawer or a list slides. */
    public static void frames(View root, int count) {
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            root.draw(new Canvas(picture));
            Flow.idleFor(16);
        }
    }

    /** Touches the middle of view on its screen as a finger would; fails where the view is 0 px, off the screen or under another that takes the touch. */
    public static void touch(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (view.getWidth() == 0 || view.getHeight() == 0 || x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(name(view) + " can't be touched: " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]);
        }
        View taker = taker(root, (int) x, (int) y);
        for (View v = taker; v != view; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == null) throw new AssertionError("a touch on " + name(view) + " goes to " + name(taker) + " " + taker.getClass().getSimpleName());
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        Flow.idleFor(0);
    }

    /** The topmost, deepest view at x, y that takes a touch (one that is clickable). */
    private static View taker(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = taker(((ViewGroup) v).getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }
}
