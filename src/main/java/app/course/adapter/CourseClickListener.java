/*
 * Handles a tap on a course row by checking the course's expiry text. If that text is empty, it
 * saves the course id and upcoming date in the SharedPreference singleton and opens CourseActivity
 * with the fragment type and header image as intent extras. Otherwise it only shows the expiry
 * text in a toast. Both outcomes of the isGuest check run these same steps.
 */
package app.course.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Courselist;

import java.util.Objects;

public final class CourseClickListener implements View.OnClickListener {
    public final CourseListAdapter2.CourseViewHolder owner;
    public final Courselist course;

    @Override
    public final void onClick(View view) {
        CourseListAdapter2.CourseViewHolder owner = this.owner;
        Courselist course = this.course;
        // Fails fast with a NullPointerException if the listener was built without a view holder,
        // before any preference is read or written.
        Objects.requireNonNull(owner);
        SharedPreference.getInstance().isGuest();

        if (SharedPreference.getInstance().isGuest()) {
            if (TextUtils.isEmpty(course.getIs_expire())) {
                Intent intent = new Intent(owner.adapter.activity, CourseActivity.class);
                intent.putExtra("frag_type", "single_study");
                intent.putExtra("image", course.getDesc_header_image());
                // The id and upcoming date travel through SharedPreference, not the intent, so
                // they are written before startActivity and CourseActivity must read them from
                // there.
                SharedPreference.getInstance().putString("id", course.getId());
                SharedPreference.getInstance().putLong("upcoming_date", course.getUpcoming_date());
                owner.adapter.activity.startActivity(intent);
                return;
            }
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(owner.adapter.activity, "" + course.getIs_expire(), 0).show();
        } else if (TextUtils.isEmpty(course.getIs_expire())) {
            Intent intent = new Intent(owner.adapter.activity, CourseActivity.class);
            intent.putExtra("frag_type", "single_study");
            intent.putExtra("image", course.getDesc_header_image());
            SharedPreference.getInstance().putString("id", course.getId());
            SharedPreference.getInstance().putLong("upcoming_date", course.getUpcoming_date());
            owner.adapter.activity.startActivity(intent);
        } else {
            Toast.makeText(owner.adapter.activity, "" + course.getIs_expire(), 0).show();
        }
    }

    public CourseClickListener(CourseListAdapter2.CourseViewHolder courseViewHolder, Courselist courselist) {
        this.owner = courseViewHolder;
        this.course = courselist;
    }
}
