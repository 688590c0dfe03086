package player.controls;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import sdk.base.DrawableIds;

public final class PosterImageLoader implements ImageLoader {
    @Override
    public final void load(ImageView images, String poster) {
        // Runs on the view's UI thread after any pending layout work.
        images.post(() -> {
            String posterUrl = poster;
            // Null is treated like empty, so it falls back to the no-image drawable.
            if (posterUrl == null) {
                posterUrl = "";
            }

            RequestBuilder<Drawable> request;
            if (posterUrl.isEmpty()) {
                request = Glide.with(images).load(DrawableIds.bg_jw_no_image);
            } else {
                // Plain relative paths are resolved against the app's assets.
                if (!posterUrl.startsWith("/") && !posterUrl.contains("//")) {
                    posterUrl = "file:///android_asset/".concat(posterUrl);
                }

                // The view is made visible only when a poster path is given.
                images.setVisibility(View.VISIBLE);
                request = Glide.with(images).load(posterUrl).fallback(DrawableIds.bg_jw_no_image);
            }

            request.into(images);
        });
    }
}
