package app.ui.common.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import java.io.InputStream;
import java.net.URL;

/** Loads an item's artwork from its URL off the main thread and hands the bitmap to its listener. */
public class ArtworkLoadTask extends AsyncTask<String, Void, Bitmap> {
    public interface Listener {
        void onArtwork(Bitmap bitmap);
    }

    private final Listener listener;

    public ArtworkLoadTask(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        if (urls.length == 0 || urls[0] == null || urls[0].isEmpty()) {
            return null;
        }
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null && !isCancelled()) {
            listener.onArtwork(bitmap);
        }
    }
}
