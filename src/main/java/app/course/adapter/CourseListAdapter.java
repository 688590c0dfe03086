/*
 * Fills a list with the courses of one Course_Data, one tile per Courselist entry from
 * getCourse_list(). Each bind reads the guest flag from the SharedPreference singleton. It then
 * sets the lock icon, live badge, attribute lines, expiry overlay, thumbnail, title, and price and
 * validity texts from the entry's string fields. The price fields course_sp and mrp are compared
 * as text and in some branches parsed as integers. Tapping a tile either shows the expiry text as
 * a toast or stores the course id and upcoming date in SharedPreference and opens CourseActivity.
 */
package app.course.adapter;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Course_Data;
import com.quarofen.app.model.Courselist;

import pl.droidsonroids.gif.GifImageView;

/**
 * Both the count and every bind read course.getCourse_list() afresh, so the list held by the given
 * Course_Data is the live source and changes to it appear after a notify call.
 */
public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseViewHolder> {

    public Context context;
    public Course_Data course;

    public CourseListAdapter(Context context, Course_Data course) {
        this.context = context;
        this.course = course;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        // The position indexes the same list that getItemCount sizes.
        holder.bind(course.getCourse_list().get(position));
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ibt_single_item_practice_test, null);
        return new CourseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return course.getCourse_list().size();
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {


        public GifImageView liveIcon;

        public ImageView videoImage;
        public TextView titleText;
        public TextView descriptionText;
        public TextView descriptionAltText;
        public TextView validityText;
        public TextView mrpCutText;
        public TextView priceText;
        /**
         * This tile layout is the tap target; the expiry toast and the launch of CourseActivity
         * both start here.
         */
        public RelativeLayout testTileLayout;
        public RelativeLayout videoPlayerLayout;
        public ImageView lockImage;
        public ImageView expiredImage;
        public RelativeLayout expiredLayout;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);

            liveIcon = itemView.findViewById(R.id.liveIV);

            videoImage = itemView.findViewById(R.id.videoImage);
            titleText = itemView.findViewById(R.id.titleTV);
            descriptionText = itemView.findViewById(R.id.descriptionTV);
            descriptionAltText = itemView.findViewById(R.id.description_TV);
            validityText = itemView.findViewById(R.id.validityTextTV);
            mrpCutText = itemView.findViewById(R.id.mrpCutTV);
            priceText = itemView.findViewById(R.id.priceTV);
            testTileLayout = itemView.findViewById(R.id.ibt_test_tile_RL);
            videoPlayerLayout = itemView.findViewById(R.id.videoplayerRL);
            lockImage = itemView.findViewById(R.id.lockImageView);
            expiredImage = itemView.findViewById(R.id.img_expired);
            expiredLayout = itemView.findViewById(R.id.rl_expired);

        }


        public void bind(final Courselist course) {


            // Guests see the lock icon and others do not. The tap itself behaves the same for
            // both.
            if (SharedPreference.getInstance().isGuest()) {
                lockImage.setVisibility(View.VISIBLE);
            } else {
                lockImage.setVisibility(View.GONE);
            }
            // The animated live resource is loaded into the GifImageView on every bind. It is
            // shown only when is_live is exactly "1" and is GONE otherwise.
            com.bumptech.glide.Glide.with(context)
                    .load(R.mipmap.live)
                    .into(liveIcon);
            if (course.getIsLive().equals("1")) {
                liveIcon.setVisibility(View.VISIBLE);
            } else {
                liveIcon.setVisibility(View.GONE);
            }
            // The comma-separated attribute string becomes at most three lines: three parts give
            // three lines, two give two, and any other count shows only the first part. Example:
            // "Notes,Tests,Videos" becomes "Notes\nTests\nVideos", while "A,B,C,D" shows just "A".
            // String.split drops trailing empty parts, so "A,B," counts as two parts.
            if (course.getCourse_attribute().split(",").length == 3) {
                descriptionText.setText(String.format("%s\n%s\n%s", course.getCourse_attribute().split(",")[0], course.getCourse_attribute().split(",")[1], course.getCourse_attribute().split(",")[2]));
            } else if (course.getCourse_attribute().split(",").length == 2) {
                descriptionText.setText(String.format("%s\n%s", course.getCourse_attribute().split(",")[0], course.getCourse_attribute().split(",")[1]));
            } else {
                descriptionText.setText(String.format("%s", (Object) course.getCourse_attribute().split(",")[0]));
            }
            // Any non-empty is_expire text marks the course as expired. The overlay shows, and the
            // same text becomes the toast when the tile is tapped.
            if (!TextUtils.isEmpty(course.getIs_expire())) {
                expiredLayout.setVisibility(View.VISIBLE);
            } else {
                expiredLayout.setVisibility(View.GONE);
            }
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException on any other form. When color_code is empty, the background
            // keeps the colour it already had.
            if (!TextUtils.isEmpty(course.getColor_code())) {
                videoPlayerLayout.setBackgroundColor(Color.parseColor(course.getColor_code()));
            }
            Helper.setThumbnailImage(context, course.getDesc_header_image(), context.getResources().getDrawable(R.mipmap.landscape_placeholder), videoImage);
            titleText.setText(course.getTitle());

            // The guest and member branches do the same thing. Expired courses only toast their
            // is_expire text. Otherwise the course id and upcoming date are written to
            // SharedPreference, and CourseActivity is started with frag_type "single_study" and
            // the header image as extras.
            testTileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!SharedPreference.getInstance().isGuest()) {
                        if (!TextUtils.isEmpty(course.getIs_expire())) {
                            Toast.makeText(context, "" + course.getIs_expire(), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(context, CourseActivity.class);
                            intent.putExtra("frag_type", "single_study");
                            intent.putExtra("image", course.getDesc_header_image());
                            // These values go to the shared store rather than the intent, and are
                            // written before startActivity, so they are stored by the time the
                            // activity launches.
                            SharedPreference.getInstance().putString("id", course.getId());
                            SharedPreference.getInstance().putLong("upcoming_date", course.getUpcoming_date());

                            context.startActivity(intent);

                        }

                    } else {
                        if (!TextUtils.isEmpty(course.getIs_expire())) {
                            Toast.makeText(context, "" + course.getIs_expire(), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(context, CourseActivity.class);
                            intent.putExtra("frag_type", "single_study");
                            intent.putExtra("image", course.getDesc_header_image());
                            SharedPreference.getInstance().putString("id", course.getId());
                            SharedPreference.getInstance().putLong("upcoming_date", course.getUpcoming_date());
                            context.startActivity(intent);
                        }

                    }

                }
            });

            // A course_sp of "0" marks the course as free: the price reads the free string, the
            // struck MRP is hidden, and validity reads "<validity label> <value>". A validity of
            // "0" makes that text INVISIBLE, which keeps its space in the layout, unlike GONE.
            if (course.getCourse_sp().equals("0")) {

                priceText.setText(context.getResources().getString(R.string.free));
                validityText.setText(String.format("%s %s", context.getResources().getString(R.string.validity), course.getValidity()));
                if (course.getValidity().equals("0")) {
                    validityText.setVisibility(View.INVISIBLE);
                } else {
                    validityText.setVisibility(View.VISIBLE);
                }
                mrpCutText.setVisibility(View.INVISIBLE);

            } else {
                // When the selling price and MRP are the same string there is no discount to show,
                // so the MRP line is hidden. Validity follows the same "0" rule as the free case.
                if (course.getCourse_sp().equalsIgnoreCase(course.getMrp())) {
                    mrpCutText.setVisibility(View.INVISIBLE);
                    validityText.setText(String.format("%s %s ", context.getResources().getString(R.string.validity), course.getValidity()));
                    if (course.getValidity().equals("0")) {
                        validityText.setVisibility(View.INVISIBLE);
                    } else {
                        validityText.setVisibility(View.VISIBLE);
                    }


                    if (Integer.parseInt(course.getCourse_sp()) < Integer.parseInt(course.getMrp()) && !course.getCourse_sp().equalsIgnoreCase("0")) {
                        mrpCutText.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(course.getGst_include())&&course.getGst_include().equals("0")){

                            mrpCutText.setText(context.getResources().getString(R.string.rs)+" "+course.getMrp()+" /-", TextView.BufferType.SPANNABLE);
                            priceText.setText(context.getResources().getString(R.string.rs)+" "+course.getCourse_sp()+" "+context.getString(R.string.inclusive_gst));
                        }
                        else if (!TextUtils.isEmpty(course.getGst_include())&&course.getGst_include().equals("1")) {

                            mrpCutText.setText(context.getResources().getString(R.string.rs)+" "+course.getMrp()+"/-", TextView.BufferType.SPANNABLE);
                            priceText.setText(context.getResources().getString(R.string.rs)+" "+course.getCourse_sp()+"+GST");
                        }
                        else {
                            mrpCutText.setText(context.getResources().getString(R.string.rs)+" "+course.getMrp()+" /-", TextView.BufferType.SPANNABLE);
                            priceText.setText(context.getResources().getString(R.string.rs)+" "+course.getCourse_sp()+" "+context.getString(R.string.inclusive_gst));
                        }


                    } else {
                        // With no strike shown, the price text is built from the MRP.
                        mrpCutText.setVisibility(View.GONE);
                       // A gst_include of "1" appends "+GST" to the amount, while "0", empty or
                       // any other value appends the inclusive_gst string. Example: mrp "500" with
                       // gst_include "1" gives "<rs> 500+GST".
                       if (!TextUtils.isEmpty(course.getGst_include())&&course.getGst_include().equals("0")){
                           priceText.setText(context.getResources().getString(R.string.rs)+" "+course.getMrp()+" "+context.getString(R.string.inclusive_gst));

                       }
                       else if (!TextUtils.isEmpty(course.getGst_include())&&course.getGst_include().equals("1")) {
                           priceText.setText(context.getResources().getString(R.string.rs)+" "+course.getMrp()+"+GST");
                       }
                       else
                       {
                           priceText.setText(context.getResources().getString(R.string.rs)+" "+course.getMrp()+" "+context.getString(R.string.inclusive_gst));
                       }
                    }


                } else {

                    // The price strings differ here, and both are parsed with Integer.parseInt, so
                    // non-numeric or decimal values throw NumberFormatException. A selling price
                    // below the MRP is a discount: the MRP shows struck through and the price
                    // shows course_sp. Example: course_sp "999", mrp "1499" and gst_include "1"
                    // give a struck "<rs> 1499 /-" and "<rs> 999+GST".
                    if (Integer.parseInt(course.getCourse_sp()) < Integer.parseInt(course.getMrp()) && !course.getCourse_sp().equalsIgnoreCase("0")) {
                        mrpCutText.setVisibility(View.VISIBLE);
                     if (!TextUtils.isEmpty(course.getGst_include())&&course.getGst_include().equals("0")){

                         mrpCutText.setText(context.getResources().getString(R.string.rs)+" "+course.getMrp()+" /-", TextView.BufferType.SPANNABLE);
                         priceText.setText(context.getResources().getString(R.string.rs)+" "+course.getCourse_sp()+" "+context.getString(R.string.inclusive_gst));
                     }
                     else if (!TextUtils.isEmpty(course.getGst_include())&&course.getGst_include().equals("1")) {

                         mrpCutText.setText(context.getResources().getString(R.string.rs)+" "+course.getMrp()+"/-", TextView.BufferType.SPANNABLE);
                         priceText.setText(context.getResources().getString(R.string.rs)+" "+course.getCourse_sp()+"+GST");
                     }
                     else {
                         mrpCutText.setText(context.getResources().getString(R.string.rs)+" "+course.getMrp()+" /-", TextView.BufferType.SPANNABLE);
                         priceText.setText(context.getResources().getString(R.string.rs)+" "+course.getCourse_sp()+" "+context.getString(R.string.inclusive_gst));

                     }

                        // This rebuilds the MRP text as "<rs> <mrp> /-", replacing the text set in
                        // the GST branches just above. Storing it as SPANNABLE makes getText()
                        // return a Spannable, which the cast below relies on.
                        mrpCutText.setText(String.format("%s %s %s",context.getResources().getString(R.string.rs),course.getMrp(),"/-"), TextView.BufferType.SPANNABLE);

                        // strike through the MRP amount, skipping the currency prefix
                        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                        Spannable wordtoSpan = (Spannable) mrpCutText.getText();
                        mrpCutText.setVisibility(View.VISIBLE);
                        // The span starts at offset 2, which skips the currency string and its
                        // space only when that string is a single character. It then covers as
                        // many characters as the MRP string has. Example: with a one-character
                        // prefix and mrp "1499", offsets 2 to 6 are struck, exactly the four
                        // digits.
                        wordtoSpan.setSpan(strikethroughSpan, 2, 2 + new String(course.getMrp()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        validityText.setText(String.format("%s %s", context.getResources().getString(R.string.validity), course.getValidity()));
                        if (course.getValidity().equals("0")) {
                            validityText.setVisibility(View.INVISIBLE);
                        } else {
                            validityText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mrpCutText.setVisibility(View.GONE);
                        validityText.setText(String.format("%s %s", context.getResources().getString(R.string.validity), course.getValidity()));
                        if (course.getValidity().equals("0")) {
                            validityText.setVisibility(View.INVISIBLE);
                        } else {
                            validityText.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(course.getGst_include())&&course.getGst_include().equals("0")){
                            priceText.setText(context.getResources().getString(R.string.rs)+" "+course.getMrp()+" "+context.getString(R.string.inclusive_gst));


                        }
                        else if (!TextUtils.isEmpty(course.getGst_include())&&course.getGst_include().equals("1")) {
                            priceText.setText(context.getResources().getString(R.string.rs)+" "+course.getMrp()+"+GST");
                        }
                        else
                        {
                            priceText.setText(context.getResources().getString(R.string.rs)+" "+course.getMrp()+" "+context.getString(R.string.inclusive_gst));
                        }

                    }

                }
            }
        }

    }

}
