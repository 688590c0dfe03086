/*
 * Turns raw touch events on a view into four directional swipe callbacks. onTouch feeds each event
 * to a GestureDetector, whose inner GestureListener measures a finished fling and calls
 * onSwipeLeft, onSwipeRight, onSwipeTop or onSwipeBottom. Callers subclass and override the hooks
 * they need, and the others stay as no-ops.
 */
package com.quarofen.app.Utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeBottom() {
    }

    public void onSwipeTop() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result is passed back so the view knows whether the event was consumed.
        return gestureDetector.onTouchEvent(event);
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        private GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event keeps the rest of the gesture coming to the detector;
            // without it onFling would not be reached.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean l_result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The axis with the larger movement wins, and both distance and speed on that axis
                // must exceed 100, so a move of -150 px in X and 40 px in Y at -800 px/s calls
                // onSwipeLeft.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        l_result = true;
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                    l_result = true;
                }
            } catch (Exception exception) {
                // Any exception is printed and the fling is reported as unhandled.
                exception.printStackTrace();
            }
            return l_result;
        }
    }

}
