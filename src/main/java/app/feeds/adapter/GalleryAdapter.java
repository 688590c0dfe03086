/*
 * Builds a swipeable gallery with one image page per post file, all taken from a single post.
 * instantiateItem inflates a page, adds it to the container and returns the page view itself,
 * which isViewFromObject then matches by identity. Each thumbnail is loaded through loadThumbnail
 * only after the image view has been laid out. A tap opens either the full-screen viewer or the
 * post screen. destroyItem undoes instantiateItem by detaching the page, clearing its Glide
 * request and releasing its child views.
 */
package app.feeds.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.quarofen.app.R;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.feeds.activity.ImageViewActivity;
import com.quarofen.app.feeds.activity.PostActivity;
import com.quarofen.app.model.PostFile;

import java.util.ArrayList;

public class GalleryAdapter extends PagerAdapter {

    private static final String TAG = "GalleryAdapter";

    public Context context;
    public ArrayList<PostFile> postFiles;
    /**
     * Overwritten on every page's deferred load, so it holds the width of whichever page was laid
     * out last.
     */
    public int imageWidth;
    public PostResponse postResponse;
    private final LayoutInflater mLayoutInflater;
    private View.OnClickListener mOnItemClickListener;


    public GalleryAdapter(Context context, ArrayList<PostFile> postFiles, PostResponse postResponse) {
        this.context = context;
        this.postResponse = postResponse;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.postFiles = postFiles;
    }

    /**
     * Static entry point that forwards to the adapter's private displayThumbnail.
     */
    public static void loadThumbnail(GalleryAdapter adapter, final ImageView coverIv, String imageUrl) {
        adapter.displayThumbnail(coverIv, imageUrl);
    }

    private void displayThumbnail(ImageView coverIv, String imageUrl) {

        // A null link leaves the image view untouched, so it keeps no placeholder either.
        if (imageUrl != null) {
            DisplayMetrics metrics = null;
            int dpi = 0;
            metrics = context.getResources().getDisplayMetrics();
            dpi = metrics.densityDpi / 160;
            Helper.setThumbnailImage(coverIv.getContext(), imageUrl, coverIv.getContext().getResources().getDrawable(R.mipmap.thumbnail_placeholder), coverIv);
        }
    }


    public void onPositionChanged(int postPosition) {

    }

    // Detaches background callbacks and removes all child views recursively
    public void releaseViews(View view) {
        // Clearing the drawable callback stops the background drawable from keeping a reference
        // back to this view.
        if (view.getBackground() != null) view.getBackground().setCallback(null);
        if (view instanceof ViewGroup) {
            // Children are released before removeAllViews runs, while they can still be reached
            // through getChildAt.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                releaseViews(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Any exception during teardown is ignored, so one failing page cannot stop the pager
            // from destroying items.
            container.removeView((View) object);
            Glide.with(context).clear((ImageView) ((View) object).findViewById(R.id.imageIV));
            releaseViews((View) object);

        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        // A null list is treated as an empty gallery with zero pages.
        return postFiles == null ? 0 : postFiles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = mLayoutInflater.inflate(R.layout.single_row_image, container, false);
        final ImageView imageIV = (ImageView) view.findViewById(R.id.imageIV);
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Posting the load defers it until after layout, so getWidth returns a measured width
        // instead of 0.
        imageIV.post(new Runnable() {
            @Override
            public void run() {
                imageWidth = imageIV.getWidth();
                loadThumbnail(GalleryAdapter.this, imageIV, postFiles.get(position).getLink());
            }
        });
        // The page must be attached to the container before it is returned, as PagerAdapter
        // expects.
        container.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image posts inside PostActivity open the full-screen viewer; everything else opens the post
                if ((Activity) context instanceof PostActivity
                        && !postResponse.getPost_type().equals("user_post_type_vocab")
                        && !postResponse.getPost_type().equals("user_post_type_current_affair")
                        && !postResponse.getPost_type().equals("user_post_type_article")) {
                    // For a PostActivity host whose post type is, for example,
                    // "user_post_type_vocab", this branch is skipped and the post screen opens
                    // instead.
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("position", position);
                    // The viewer receives the whole list plus the tapped index, so it can start on
                    // the page that was tapped.
                    intent.putExtra("images", postFiles);
                    context.startActivity(intent);
                } else {
                    Helper.GoToPostActivity((Activity) context, postResponse, "comment");
                }
            }
        });
        return view;
    }
}
