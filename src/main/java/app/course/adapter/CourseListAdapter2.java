/*
 * Feeds a RecyclerView with course rows in one of two modes fixed by showViewAll: when true it
 * binds Courselist items into CourseViewHolder rows, otherwise Course items into
 * TestSeriesViewHolder rows. getItemCount, onCreateViewHolder and onBindViewHolder all branch on
 * that same flag, so the list counted, the layout inflated, the holder created and the cast made
 * when binding stay in step. Each holder shows the MRP struck through when the selling price
 * differs from it. Its click handler either toasts the item's expiry message or starts
 * CourseActivity, writing upcoming_date into SharedPreference first.
 */
package app.course.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Courselist;
import com.quarofen.app.model.Courses.Course;

import java.util.ArrayList;

import app.util.AppHelpers;
import pl.droidsonroids.gif.GifImageView;

public class CourseListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<Courselist> courseLists;
    public ArrayList<Course> courses;
    /**
     * Chosen at construction and never changed here. Holders already created for one mode would be
     * cast to the other holder type if this flipped later.
     */
    public boolean showViewAll;
    public  Courselist selectedCourse;
    /**
     * When false, CourseViewHolder hides both the MRP and price views for every row.
     */
    public boolean showMrp;

    /**
     * Test-series mode: showViewAll and showMrp keep their default false, so only courses is
     * counted and bound.
     */
    public CourseListAdapter2(Activity activity, ArrayList<Course> courses) {
        this.activity = activity;
        this.courses = courses;

    }

    /**
     * View-all mode when showViewAll is true; courseLists is then the list that getItemCount and
     * onBindViewHolder read.
     */
    public CourseListAdapter2(Activity activity, ArrayList<Courselist> courseLists, boolean showViewAll, boolean showMrp) {
        this.activity = activity;
        this.courseLists = courseLists;
        this.showViewAll = showViewAll;
        this.showMrp = showMrp;
    }



    /**
     * Passes headerImage as the source and suggestedFilename with ".pdf" appended as the file name
     * to Helper.downloadFileExternal1; videoUrl is not read.
     */
    public void downloadPdf(String headerImage, String suggestedFilename, String videoUrl) {
        Helper.downloadFileExternal1(headerImage , AppHelpers.concatTwo(suggestedFilename, ".pdf"), activity);
    }


    @Override
    public int getItemCount() {
        // The same flag picks the holder type in onCreateViewHolder, so the count always comes
        // from the list that will be bound.
        if (showViewAll) {
            return courseLists.size();
        } else
            return courses.size();
    }


    /**
     * Row for a Course in test-series mode, showing thumbnail, title and a price label held in
     * likesText.
     */
    public class TestSeriesViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView titleText, dayText, likesText;
        public RelativeLayout itemLayout;


        public TestSeriesViewHolder(View itemView) {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.ibt_single_vd_iv);
            titleText = (TextView) itemView.findViewById(R.id.ibt_single_vd_tv_title);
            dayText = (TextView) itemView.findViewById(R.id.ibt_single_vd_tv_day);
            likesText = (TextView) itemView.findViewById(R.id.ibt_single_vd_tv_likes);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.ibt_single_test_series_RL);
        }

        /**
         * Chooses the price label in three cases. An MRP of "0" shows the free string. If the
         * buyer's price equals the MRP, the label is the currency string, a space and the MRP.
         * Otherwise it is the MRP followed by the net price, with the MRP struck through. For
         * example, MRP "1000" with price "800" gives "<rs> 1000 800", and a price of "0" shows the
         * free string in place of 800.
         */
        public void bindCourse(final Course course) {

            Helper.setThumbnailImage(activity, course.getCover_image(), activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder), thumbnail);
            titleText.setText(course.getTitle());

            if (!course.getMrp().equals("0")) {
                // A non-empty dams token on the logged-in user selects the for_dams price; guests
                // and users without a token are priced with non_dams.
                if (!TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getDams_tokken())) {
                    if (!course.getFor_dams().equals(course.getMrp())) {
                        String netPrice;
                        if (course.getFor_dams().equals("0"))
                            netPrice = activity.getResources().getString(R.string.free);
                        else
                            netPrice = course.getFor_dams();

                        StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();
                        // BufferType.SPANNABLE makes getText return a Spannable, which the cast on
                        // the next line relies on.
                        likesText.setText(AppHelpers.appendAndBuild(new StringBuilder().append(activity.getResources().getString(R.string.rs)).append(" ").append(course.getMrp()), " ", netPrice), TextView.BufferType.SPANNABLE);
                        Spannable spannable = (Spannable) likesText.getText();
                        // The span runs from index 2 to the MRP length plus 2. That covers exactly
                        // the MRP digits only when the currency string is one character followed
                        // by the space; for "1000" it spans indices 2 to 6.
                        spannable.setSpan(STRIKE_THROUGH_SPAN, 2, (new String(course.getMrp()).length()) + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        likesText.setText(activity.getResources().getString(R.string.rs) + " " + course.getMrp());
                    }
                } else {
                    if (!course.getNon_dams().equals(course.getMrp())) {
                        String netPrice;
                        if (course.getNon_dams().equals("0"))
                            netPrice = activity.getResources().getString(R.string.free);
                        else
                            netPrice = course.getNon_dams();

                        StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();
                        likesText.setText(AppHelpers.appendAndBuild(new StringBuilder().append(activity.getResources().getString(R.string.rs)).append(" ").append(course.getMrp()), " ", netPrice), TextView.BufferType.SPANNABLE);
                        Spannable spannable = (Spannable) likesText.getText();
                        spannable.setSpan(STRIKE_THROUGH_SPAN, 2, (new String(course.getMrp()).length()) + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        likesText.setText(activity.getResources().getString(R.string.rs) + " " + course.getMrp());
                    }
                }
            } else
                likesText.setText(activity.getResources().getString(R.string.free));


            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty is_expire string blocks opening the course, and its text is
                    // shown to the user as the reason.
                    if (!TextUtils.isEmpty(course.getIs_expire())) {
                        Toast.makeText(activity, "" + course.getIs_expire(), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(activity, CourseActivity.class);
                        intent.putExtra("frag_type", "singemadeeasy-appsquadz/vod_live_chat/l_course");
                        intent.putExtra("Courses", course);
                        // Written to SharedPreference before startActivity, so the value is
                        // already stored when CourseActivity starts; the Course itself travels as
                        // an intent extra.
                        SharedPreference.getInstance().putLong("upcoming_date", course.getUpcoming_date());
                        activity.startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * Row for a Courselist in view-all mode, with title, attribute line, live and expired markers,
     * validity, and MRP and price texts.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {
        public final CourseListAdapter2 adapter = CourseListAdapter2.this;

        public ImageView thumbnail, expiredImage;
        public GifImageView liveIcon;
        public TextView titleText, dayText, descriptionText, mrpText, priceText, validityText;
        public RelativeLayout currentAffairLayout, expiredLayout, videoPlayerLayout;


        public CourseViewHolder(View v) {
            super(v);
            thumbnail = (ImageView) v.findViewById(R.id.ibt_single_vd_iv);
            liveIcon = (GifImageView) v.findViewById(R.id.liveIV);
            titleText = (TextView) v.findViewById(R.id.ibt_current_affair_title);
            dayText = (TextView) v.findViewById(R.id.ibt_single_vd_tv_day);
            descriptionText = (TextView) v.findViewById(R.id.description_TV);
            validityText = (TextView) v.findViewById(R.id.validityTextTV);
            mrpText = (TextView) v.findViewById(R.id.mrpCutTV);
            priceText = (TextView) v.findViewById(R.id.priceTV);
            currentAffairLayout = (RelativeLayout) v.findViewById(R.id.currentAffairRL);
            videoPlayerLayout = (RelativeLayout) v.findViewById(R.id.videoplayerRL);
            expiredImage = v.findViewById(R.id.img_expired);
            expiredLayout = v.findViewById(R.id.rl_expired);


        }


        /**
         * Both branches behave the same way: an expired item toasts its is_expire text and returns
         * without starting anything. Otherwise it opens CourseActivity with frag_type
         * "single_study" and the header image. The course id and upcoming date are passed through
         * SharedPreference rather than as intent extras.
         */
        private void openCourse(Courselist courselist, View v) {
            SharedPreference.getInstance().isGuest();
            Intent intent;
            if (SharedPreference.getInstance().isGuest()) {
                if (!TextUtils.isEmpty(courselist.getIs_expire())) {
                    Toast.makeText(activity, "" + courselist.getIs_expire(), Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(activity, CourseActivity.class);


            } else {
                if (!TextUtils.isEmpty(courselist.getIs_expire())) {
                    Toast.makeText(activity, "" + courselist.getIs_expire(), Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(activity, CourseActivity.class);
            }
            intent.putExtra("frag_type", "single_study");
            intent.putExtra("image", courselist.getDesc_header_image());
            SharedPreference.getInstance().putString("id", courselist.getId());
            SharedPreference.getInstance().putLong("upcoming_date", courselist.getUpcoming_date());
            activity.startActivity(intent);
        }


        /**
         * Each visibility here is set in both directions because holders are recycled. Without the
         * else branches, a row could keep the live, expired or validity state of the item it
         * showed before.
         */
        public void bindCourse(final Courselist courselist) {

            titleText.setText(courselist.getTitle());

            // These are only the defaults; the price branches below can still set mrpText to
            // INVISIBLE when there is nothing to strike through.
            if (showMrp) {
                mrpText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.VISIBLE);
            } else {
                mrpText.setVisibility(View.GONE);
                priceText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(courselist.getIs_expire()))
                expiredLayout.setVisibility(View.VISIBLE);

            else
                expiredLayout.setVisibility(View.GONE);


            if (courselist.getIsLive() != null && courselist.getIsLive().equals("1"))
                liveIcon.setVisibility(View.VISIBLE);
            else
                liveIcon.setVisibility(View.GONE);


            // A validity of "0" hides the validity line, although its text is still filled in
            // below.
            if (courselist.getValidity().equals("0"))
                validityText.setVisibility(View.GONE);
            else
                validityText.setVisibility(View.VISIBLE);

            // Turns a comma list into a dotted line, e.g. "Video,Notes" becomes "Video <blackdot>
            // Notes", with a space on each side of the dot.
            String Attributes = courselist.getCourse_attribute()
                    .replace(",", AppHelpers.newBuilderOf(" ")
                            .append(activity.getResources().getString(R.string.blackdot)).append(" ").toString());

            dayText.setText(Attributes);

            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything it cannot parse. When the code is empty, the
            // background keeps whatever it was before.
            if (!TextUtils.isEmpty(courselist.getColor_code()))
                videoPlayerLayout.setBackgroundColor(Color.parseColor(courselist.getColor_code()));

            Helper.setThumbnailImage(activity, courselist.getDesc_header_image(), activity.getResources().getDrawable(R.mipmap.landscape_placeholder), thumbnail);

            // A selling price of "0" shows the free string with no MRP. A selling price equal to
            // the MRP, ignoring case, shows only "<rs>MRP/-". Any other price shows both, with the
            // MRP struck through.
            if (courselist.getCourse_sp().equals("0")) {
                priceText.setText(activity.getResources().getString(R.string.free));
                validityText.setText(String.format("%s %s", activity.getResources().getString(R.string.validity), courselist.getValidity()));
                mrpText.setVisibility(View.INVISIBLE);
            } else {
                if (courselist.getCourse_sp().equalsIgnoreCase(courselist.getMrp())) {
                    mrpText.setVisibility(View.INVISIBLE);
                    validityText.setText(String.format("%s %s", activity.getResources().getString(R.string.validity), courselist.getValidity()));
                    priceText.setText(activity.getResources().getString(R.string.rs) + courselist.getMrp() + "/-");
                } else {
                    priceText.setText(String.format("%s %s %s", activity.getResources().getString(R.string.rs), courselist.getCourse_sp(), "/-"));
                    mrpText.setText(String.format("%s %s %s", activity.getResources().getString(R.string.rs), courselist.getMrp(), "/-"), TextView.BufferType.SPANNABLE);
                    StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();
                    Spannable spannable = (Spannable) mrpText.getText();
                    // With the "%s %s %s" format, the MRP starts at index 2 only for a
                    // one-character currency string. For MRP "1500" the span covers indices 2 to
                    // 6.
                    spannable.setSpan(STRIKE_THROUGH_SPAN, 2, (new String(courselist.getMrp()).length()) + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    validityText.setText(String.format("%s %s", activity.getResources().getString(R.string.validity), courselist.getValidity()));
                }
            }


            // A new listener is set on every bind, so the click always opens the item currently
            // shown in this recycled row.
            currentAffairLayout.setOnClickListener(v -> openCourse(courselist, v));


        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast matches the holder that onCreateViewHolder built, because both branch on
        // showViewAll.
        if (showViewAll) {
            final CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
            Courselist courselist = courseLists.get(position);


            courseViewHolder.bindCourse(courselist);


        } else {
            final TestSeriesViewHolder testSeriesViewHolder = (TestSeriesViewHolder) holder;
            Course course = courses.get(position);
            testSeriesViewHolder.bindCourse(course);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // A layout and holder type are chosen per mode; viewType is ignored because each adapter
        // instance only ever uses one mode.
        if (showViewAll) {
            View view = LayoutInflater.from(activity).inflate(R.layout.ibt_single_item_exam_prep_viewall, null);
            holder = new CourseListAdapter2.CourseViewHolder(view);
        } else {
            View view;
            view = LayoutInflater.from(activity).inflate(R.layout.ibt_single_item_test_series1, null);
            holder = new CourseListAdapter2.TestSeriesViewHolder(view);
        }

        return holder;
    }

}
