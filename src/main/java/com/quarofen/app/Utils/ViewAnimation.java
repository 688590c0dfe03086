package com.quarofen.app.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Height animations for a view that opens and closes in place (the live chat list). */
public class ViewAnimation {

    public interface AnimListener {
        void onFinish();
    }

    /** Grows the view from nothing to its measured height, then tells the listener. */
    public static void expand(final View view, final AnimListener listener) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int target = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float time, Transformation t) {
                view.getLayoutParams().height = time == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (target * time);
                view.requestLayout();
            }
        };
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onFinish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /** Shrinks the view from its height to nothing. */
    public static void collapse(final View view) {
        final int initial = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float time, Transformation t) {
                view.getLayoutParams().height = (int) (initial * (1 - time));
                view.requestLayout();
            }
        };
        animation.setDuration(300);
        view.startAnimation(animation);
    }
}
