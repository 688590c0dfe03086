package app.ui.adapter2;

import android.app.Activity;

import com.quarofen.app.model.Video;

import java.util.ArrayList;

/**
 * A tag's video list (VideoListFragment): VideoAdapter's subject rows. When the list has a slider
 * row (an empty "Slider" entry at its head), the live video takes that row.
 */
public class VideoAdapter2 extends VideoAdapter {

    public VideoAdapter2(ArrayList<Video> videos, Activity activity, int hasSlider, Video sliderVideo) {
        super(activity, videos, 2, null);
        if (hasSlider == 1 && sliderVideo != null && !videos.isEmpty() && "Slider".equalsIgnoreCase(videos.get(0).getVideo_desc())) {
            videos.set(0, sliderVideo);
        }
    }
}
