/*
 * Lists the main course categories from a registration response in a RecyclerView hosted by
 * ChooseCoursesActivity, showing each one's name, thumbnail, color badge and a comma-joined list
 * of its chosen sub streams. The sub stream text comes from the activity's streamSubStreams map,
 * so the adapter reads that shared state on every bind. Tapping a row swaps in
 * ChooseSubExamFragment for that category on the activity's fragment container and puts the
 * transaction on the back stack. The activity passed in must be a ChooseCoursesActivity, since
 * both binding and clicks cast to it.
 */
package app.course;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Response.MasterRegistrationResponse;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.login.activity.ChooseCoursesActivity;

import app.signup.ChooseSubExamFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MasterCategoryAdapter extends RecyclerView.Adapter<MasterCategoryAdapter.MasterCategoryViewHolder> {

    public Context context;
    public Activity activity;
    public MasterRegistrationResponse registrationResponse;

    public MasterCategoryAdapter(Activity activity, MasterRegistrationResponse registrationResponse) {
        this.activity = activity;
        this.registrationResponse = registrationResponse;
    }

    /**
     * Keeps the names of the given sub streams whose parent id equals streamId, in list order. If
     * none match, the result is empty and the subtitle becomes an empty string.
     */
    private ArrayList<String> getSubCategoryNames(ArrayList<SubStreamResponse> subCategories, String streamId) {
        ArrayList<String> subStreamNames = new ArrayList<>();

        for (SubStreamResponse subStreamResponse : subCategories) {
            if (subStreamResponse.getParent_id().equals(streamId)) {
                subStreamNames.add(subStreamResponse.getText_name());
            }
        }

        return subStreamNames;
    }

    @Override
    public void onBindViewHolder(final MasterCategoryViewHolder holder, final int position) {
        // Every row but the last gets a divider: with three categories, positions 0 and 1 show it
        // and position 2 hides it.
        if (position != registrationResponse.getMain_category().size() - 1) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }

        holder.titleText.setText(registrationResponse.getMain_category().get(position).getText_name());

        // Rows with no image URL get the placeholder set directly, which also clears an image left
        // over from a recycled row.
        if (!TextUtils.isEmpty(registrationResponse.getMain_category().get(position).getImage())) {
            Helper.setThumbnailImage(activity, registrationResponse.getMain_category().get(position).getImage(), activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder), holder.profileImage);
        } else {
            holder.profileImage.setImageResource(R.mipmap.thumbnail_placeholder);
        }

        // parseColor throws on a malformed value such as one without a leading '#'. An empty color
        // clears the background.
        if (!TextUtils.isEmpty(registrationResponse.getMain_category().get(position).getColor())) {
            holder.profileImageBackground.setImageDrawable(new ColorDrawable(Color.parseColor(registrationResponse.getMain_category().get(position).getColor())));
        } else {
            holder.profileImageBackground.setImageDrawable(null);
        }

        // The text is reset first so that a recycled holder doesn't keep the previous row's sub
        // streams when no key matches this category. The loop stops at the first key with this id,
        // and that key's children are filtered again by parent id, so children named Bank and SSC
        // yield "Bank, SSC".
        if (!((ChooseCoursesActivity) activity).streamSubStreams.isEmpty()) {
            holder.subtitleText.setText("");
            for (StreamResponse parent : ((ChooseCoursesActivity) activity).streamSubStreams.keySet()) {
                if (parent.getId().equals(registrationResponse.getMain_category().get(position).getId())) {

                    ArrayList<SubStreamResponse> children = ((ChooseCoursesActivity) activity).streamSubStreams.get(parent);
                    if (children != null && !children.isEmpty()) {
                        holder.subtitleText.setText(TextUtils.join(", ", getSubCategoryNames(children, registrationResponse.getMain_category().get(position).getId())));
                    }
                    break;
                }
            }

            // The subtitle stays visible, possibly empty, whenever the map has any entry, even
            // when none of the entries belong to this row.
            holder.subtitleText.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleText.setVisibility(View.GONE);
        }

        // position is captured when the row is bound, so the click opens whatever category sat at
        // that index at bind time. The full main_sub_category list is passed, not just this
        // category's children.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChooseCoursesActivity) activity).getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment_FL,
                        ChooseSubExamFragment.newInstance(registrationResponse.getMain_category().get(position), registrationResponse.getMain_category().get(position).getText_name(),
                                registrationResponse.getMain_sub_category())).addToBackStack("sub_cat").commit();

                Helper.closeKeyboard(activity);
            }
        });
    }

    @Override
    public MasterCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.ibt_course_selection_single_item, null);
        return new MasterCategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return registrationResponse.getMain_category().size();
    }

    /**
     * Holds the row views, looked up once per inflated item so that binding doesn't search the
     * view hierarchy again.
     */
    public class MasterCategoryViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profileImage, profileImageBackground;
        public TextView titleText, subtitleText;
        public LinearLayout categoryLayout;
        public RelativeLayout parentLayout;
        public View dividerView;

        public MasterCategoryViewHolder(View itemView) {
            super(itemView);
            profileImage = (CircleImageView) itemView.findViewById(R.id.profileImage);
            profileImageBackground = (CircleImageView) itemView.findViewById(R.id.profileImageBG);
            titleText = (TextView) itemView.findViewById(R.id.examsCategoryTitleTV);
            subtitleText = (TextView) itemView.findViewById(R.id.examsCategorySubtitleTV);
            categoryLayout = (LinearLayout) itemView.findViewById(R.id.examsCategoryMainLL);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parentLL);
            dividerView = itemView.findViewById(R.id.dividerV);
        }
    }
}
