/*
 * Shows a vertical list of sub categories, each with its name and the same bank exams icon.
 * Tapping a row records the chosen sub category's id in shared preferences under sub_cat and opens
 * LoginCatActivity on its intro screen. The name is passed as an intent extra under the same
 * sub_cat key, so the preference holds the id while the extra holds the display name.
 */
package app.course;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.login.activity.LoginCatActivity;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {

    public Context context;
    public ArrayList<SubStreamResponse> subCategories;

    public SubCategoryAdapter(Context context, ArrayList<SubStreamResponse> subCategories) {
        this.context = context;
        this.subCategories = subCategories;
    }

    @Override
    public void onBindViewHolder(final SubCategoryViewHolder holder, final int position) {
        holder.titleText.setText(subCategories.get(position).getText_name());
        // The icon is fixed: every row uses bank_exams regardless of the item.
        holder.iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.bank_exams));

        // position is the one bound to this holder, and the click reads the id and name from
        // subCategories at that index when the tap happens, so the list must still hold an item
        // there.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreference.getInstance().putString("sub_cat", subCategories.get(position).getId());
                Intent intent = new Intent(context, LoginCatActivity.class);
                intent.putExtra("frag_type", "intro");
                intent.putExtra("sub_cat", subCategories.get(position).getText_name());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.exams_subcategory_selection_ver, null);
        return new SubCategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; the list itself must not be null, since its size is read
        // here.
        return subCategories.size();
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView titleText, subtitleText;
        public LinearLayout mainLayout;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.examsCategoryIV);
            titleText = (TextView) itemView.findViewById(R.id.examsCategoryTitleTV);
            subtitleText = (TextView) itemView.findViewById(R.id.examsCategorySubtitleTV);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.examsCategoryMainLL);
        }
    }
}
