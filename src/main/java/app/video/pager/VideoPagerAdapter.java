/*
 * Pages through video thumbnails, one inflated page per video, each showing the thumbnail and a
 * tag image. Tapping a thumbnail opens a player for live videos or a detail screen for others.
 * updateVideo swaps one entry by id and sets rebuildPages around notifyDataSetChanged, so
 * getItemPosition reports POSITION_NONE and the pager recreates its pages with the new data. The
 * flag is true only during that call, so other data-set refreshes keep existing pages.
 */
package app.video.pager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.model.Video;
import com.quarofen.app.video.Activity.Video_Detail_IBT;

import java.util.List;

public class VideoPagerAdapter extends PagerAdapter {

    public Context context;
    public List<Video> videos;
    public Activity activity;
    /**
     * Set to the container from the most recent instantiateItem call.
     */
    public  ViewGroup currentContainer;
    /**
     * True only during the notifyDataSetChanged call inside updateVideo, during which ViewPager
     * queries getItemPosition for each page.
     */
    private boolean rebuildPages;

    public VideoPagerAdapter(Context context, List<Video> videos, Activity activity) {
        this.context = context;
        this.videos = videos;
        this.activity = activity;
    }

    /**
     * Swaps in the entry whose id equals video's id and has the pager rebuild its pages.
     * Call it only after a page exists, and only when every stored video has a non-null id; a null
     * video is ignored.
     */
    public void updateVideo(Video video) {
        if(video!=null) {
            // Example: with ids a, b, c and an update for b, index 1 is replaced, then i is set to
            // 3 and the loop ends.
            for (int i = 0; i < videos.size(); i++) {
                if(videos.get(i).getId().equals(video.getId())) {
                    videos.set(i, video);
                    // The flag must be set before notifying and cleared after; left true, every
                    // later refresh would also rebuild all pages.
                    rebuildPages = true;
                    notifyDataSetChanged();
                    rebuildPages = false;
                    // stop after the first match
                    i = videos.size();
                }
            }
        }
    }

    /**
     * Outside updateVideo the default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps
     * existing pages rather than rebuilding them.
     */
    @Override
    public int getItemPosition(Object object) {
        return rebuildPages ? POSITION_NONE : super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the page view itself, because instantiateItem returns that view.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        currentContainer = container;
        // Inflated without attaching, so it is added to the container explicitly before returning.
        final View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.vp_image, container, false);

        ImageView imageView = view.findViewById(R.id.image_display);

        ImageView newTagView = view.findViewById(R.id.featured_tag);
        // Captured when the page is built, so a tap uses this video; after updateVideo the page is
        // rebuilt and captures the new entry.
        final Video video = videos.get(position);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Live videos go to Helper.GoToVideoActivity with their URL and type; all others
                // start Video_Detail_IBT with the video under "data" and "type" set to "video".
                if(video.getVideo_type().equals("live")) {
                    Helper.GoToVideoActivity(activity, video.getURL(), video.getVideo_type());
                }else {
                    Intent videoIntent = new Intent(context, Video_Detail_IBT.class);
                    videoIntent.putExtra("data", video);
                    videoIntent.putExtra("type", "video");
                    context.startActivity(videoIntent);
                }
            }
        });


        Helper.setThumbnailImage(activity, videos.get(position).getThumbnail_url(), activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder), imageView);

        // Tag precedence: is_new "1" beats featured "1", and live overrides both since it is
        // applied last. Example: is_new "1", featured "1", type "live" ends with live_tag; none of
        // these keeps the layout's default.
        if (videos.get(position).getIs_new().equals("1")) {
            newTagView.setImageResource(R.mipmap.newtag);
        } else if (videos.get(position).getFeatured().equals("1")) {
            newTagView.setImageResource(R.mipmap.featured);
        }

        if(video.getVideo_type().equals("live")){
            newTagView.setImageResource(R.mipmap.live_tag);
        }

        // The added view is also returned as the page key that isViewFromObject compares.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView((View) view);
    }

}
