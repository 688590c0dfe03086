/*
 * Loads a poster, given as a URI string, into an image view.
 */
package player.controls;

import android.widget.ImageView;

public interface ImageLoader {

    void load(ImageView imageView, String posterUri);

}
