package app.course.curriculum.view.picker;

import android.app.Activity;

/**
 * The image picker a screen keeps for picking a photo; the screen hears of the picked file's
 * path through {@link ActionListener}.
 */
public class ImagePicker {

    public interface ActionListener {
        void onImagePicked(String imagePath);
    }

    private final Activity activity;
    private final ActionListener listener;

    public ImagePicker(Activity activity, ActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
