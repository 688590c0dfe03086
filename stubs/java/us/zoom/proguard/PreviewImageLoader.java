// Stand-in for the meeting SDK's internal image loader us.zoom.proguard.PreviewImageLoader (SDK not
// available): shows the placeholder, then the decoded local file, or the error image when it does
// not decode.
package us.zoom.proguard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public final class PreviewImageLoader {
    private static final PreviewImageLoader INSTANCE = new PreviewImageLoader();

    public static PreviewImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView view, String path, int placeholderRes, int errorRes) {
        if (view == null) {
            return;
        }
        view.setImageResource(placeholderRes);
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(errorRes);
        }
    }
}
