/*
 * Feeds a ViewPager with one full-size banner image per entry in the banners list, building each
 * page as a bare ImageView and removing it again when the pager discards it. When the clickable
 * flag is set, tapping a page reads that banner's link type and opens its web link directly,
 * offers an app chooser for it, or starts CourseActivity for the linked course. Failures while
 * opening a link are logged rather than propagated.
 */
package app.courses.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Banner;
import com.quarofen.app.model.Courses.Course;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {
    public Activity activity;
    public ArrayList<Banner> banners;
    public LayoutInflater inflater;
    /**
     * Fixed at construction from the isCustomlink argument; when false, pages get no click
     * listener at all and are display-only.
     */
    public boolean clickable;

    public BannerPagerAdapter(Activity _activity, ArrayList<Banner> banners, boolean isCustomlink){
        this.activity = _activity;
        this.banners = banners;
        this.clickable = isCustomlink;
        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches its key
        // only when they are the same object.
        return view == ((ImageView) object);
    }

    @Override
    public ImageView instantiateItem(ViewGroup container, final int position) {
        ImageView imgView = new ImageView(activity);
        imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the page exactly, ignoring its aspect ratio.
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The placeholder drawable is handed to Helper together with the banner's image link and
        // the target view.
        Helper.setThumbnailImage(activity,banners.get(position).getImage_link(),activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder),imgView);
        container.addView(imgView);

        // The listener captures position, so the banner is looked up in the list again at tap time
        // rather than when the page was built.
        if(clickable){
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        // Type codes: "1" opens the web link directly, "2" opens the same link
                        // through a chooser titled "Open with", "3" opens a course; any other
                        // code, or an empty or null link for the chosen code, does nothing.
                        if(banners.get(position).getType_link().equals("1")) {
                            if(banners.get(position).getWeb_link() != null && !banners.get(position).getWeb_link().isEmpty()) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(banners.get(position).getWeb_link()));
                                activity.startActivity(i);
                            }
                        }
                        else if(banners.get(position).getType_link().equals("2")) {
                            if(banners.get(position).getWeb_link() != null && !banners.get(position).getWeb_link().isEmpty()) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banners.get(position).getWeb_link()));
                                Intent i = Intent.createChooser(intent, "Open with");
                                activity.startActivity(i);
                            }
                        }
                        else if(banners.get(position).getType_link().equals("3")) {
                            if(banners.get(position).getCourse_link() != null && !banners.get(position).getCourse_link().isEmpty()) {
                                // The Course object only gathers the banner's course id, header
                                // image and upcoming date; it is not passed on itself.
                                Course course = new Course();
                                course.setId(banners.get(position).getCourse_link()!= null ? banners.get(position).getCourse_link() : "");
                                course.setDesc_header_image(banners.get(position).getImage_link() != null ? banners.get(position).getImage_link() : "");
                                course.setUpcoming_date(banners.get(position).getUpcoming_date());

                                Intent intent = new Intent(activity, CourseActivity.class);
                                intent.putExtra("frag_type", "single_study");
                                intent.putExtra("image", course.getDesc_header_image());
                                intent.putExtra("type", "notification");
                                // The course id and upcoming date go through the SharedPreference
                                // singleton rather than the intent, and are written before
                                // startActivity so they are in place when the activity starts;
                                // only frag_type, image and type travel as extras.
                                SharedPreference.getInstance().putString("id", course.getId());
                                SharedPreference.getInstance().putLong("upcoming_date", course.getUpcoming_date());

                                activity.startActivity(intent);
                            }
                        }
                    }
                    catch(Exception e){
                        // A null type code, no app able to handle the link, or any other exception
                        // inside the handler lands here and is only logged, so the tap does
                        // nothing visible.
                        Log.e("BannerPagerAdapter", "Could not open banner link", e);
                    }
                }
            });
        }

        return imgView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pairs with the addView in instantiateItem: the pager hands back the same ImageView to be
        // detached.
        container.removeView((ImageView) object);
    }

}
