/*
 * Shows the topics of an exam prep item in one of two row styles, chosen by the hosting
 * CourseActivity's contentType. "video" gives numbered study rows with a count line; any other
 * type gives exam prep cards with a tinted icon area, a thumbnail, a live marker and a nested
 * two-column grid of Total entries. In both styles a tap stores the current list id under
 * "main_id" and opens another CourseActivity. Rows with exactly one Total go to the "exampreplast"
 * screen with that Total, and other rows go to "examprep" with test_third set. The activity must
 * be a CourseActivity, because view type, binding and clicks all cast to it.
 */
package app.course.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.Practice.Fragment.ExamPrepLayer1;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Const;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.quarofen.app.customviews.NonScrollRecyclerView;
import com.quarofen.app.model.Courses.ExamPrepItem;
import com.quarofen.app.model.Courses.Lists;
import com.quarofen.app.model.Courses.SinglestudyModel;

import com.amulyakhare.textdrawable.TextDrawable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public class ExamPrepAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ExamPrepItem examPrepItem;
    public ExamPrepLayer1 examPrepLayer;
    /**
     * Forwarded as the "single_study" extra, but only from StudyViewHolder taps.
     */
    private SinglestudyModel singlestudyModel;
    /**
     * Column count of each card's nested Total grid.
     */
    public int spanCount=2;

    public ExamPrepAdapter(Activity activity, ExamPrepItem exampItem, ExamPrepLayer1 examPrepLayer1,SinglestudyModel singlestudyModel){
        examPrepItem=exampItem;
        this.activity=activity;
        examPrepLayer=examPrepLayer1;
        this.singlestudyModel = singlestudyModel;
    }


    @Override
    public int getItemCount() {
        return examPrepItem.getList().size();
    }

    // Video content uses the study row layout, everything else the exam prep row.
    public int getItemViewType(int position) {
        // The result depends only on contentType, so every row in the adapter gets the same type.
        if(((CourseActivity)activity).contentType.equals("video")){
            return 1;
        }else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Repeats the contentType test instead of checking the holder's class, so contentType must
        // not change between creating and binding a holder, or the cast fails.
        if(((CourseActivity)activity).contentType.equals("video")){
            ((StudyViewHolder)holder).bind(examPrepItem.getList(),position);
        }else{
            ((ExamPrepViewHolder)holder).bind(examPrepItem.getList(),position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // getItemViewType produces only types 0 and 1, so the null return below is not reached for
        // them.
        if (viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.exam_prep_single_row_item, null);
            return new ExamPrepViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.study_single_item, null);
            return new StudyViewHolder(view);
        }
        return null;
    }


    /**
     * Tints with SRC_IN, so the drawable keeps its shape and alpha while every visible pixel takes
     * the colour. An empty or null colour falls back to black. Otherwise Color.parseColor must
     * accept the string, such as "#FF5722", or it throws IllegalArgumentException.
     */
    private Drawable applyColorFilter(Drawable background, String color) {
        boolean defaultOne = TextUtils.isEmpty(color);

        // mutate gives this drawable its own state, so tinting one row does not tint other
        // drawables loaded from the same resource.
        background.mutate();
        background.setColorFilter(defaultOne ? Color.BLACK : Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        return background;
    }

    /**
     * Static wrapper that runs applyColorFilter on the given adapter.
     */
    public static Drawable tintBackground(ExamPrepAdapter theme, Drawable background, String color) {
        return theme.applyColorFilter(background, color);
    }

    public static SinglestudyModel getSingleStudyModel(ExamPrepAdapter data){
        return data.singlestudyModel;
    }

    public class ExamPrepViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public RelativeLayout imageContainer;
        public RelativeLayout parentLayout;
        public RelativeLayout studyItemLayout;
        public NonScrollRecyclerView subItemList;
        public ImageView profileImage;
        public ImageView liveImage;

        public ExamPrepViewHolder(View itemView) {
            super(itemView);
            liveImage=itemView.findViewById(R.id.liveIV);
            imageContainer = itemView.findViewById(R.id.imageRL);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parentLL);
            studyItemLayout = (RelativeLayout) itemView.findViewById(R.id.study_single_itemLL);
            profileImage = (ImageView) itemView.findViewById(R.id.profileImage);
            titleText = (TextView) itemView.findViewById(R.id.examPrepTitleTV);
            subItemList = (NonScrollRecyclerView) itemView.findViewById(R.id.subItemRV);
        }

        public void bind(final ArrayList<Lists> items, final int position) {

            // The live marker shows only when is_live is exactly "1". Null or any other value
            // hides it, which also resets a recycled holder.
            if(items.get(position).getIs_live()!=null && items.get(position).getIs_live().equals("1"))
            {
                liveImage.setVisibility(View.VISIBLE);
            }
            else{
                liveImage.setVisibility(View.GONE);
            }

            // A null or empty c_code is passed as "", which applyColorFilter turns into black.
            imageContainer.setBackground(tintBackground(
                    ExamPrepAdapter.this,
                    imageContainer.getBackground(), !TextUtils.isEmpty(items.get(position).getC_code()) ?
                            items.get(position).getC_code() : ""));

            // Rows without an icon URL show the placeholder at once; with a URL, the placeholder
            // goes to Helper.setThumbnailImage to show while loading.
            if(!TextUtils.isEmpty(items.get(position).getImage_icon())){
                Helper.setThumbnailImage(activity, items.get(position).getImage_icon(), activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder), profileImage);
            }else{
                profileImage.setImageResource(R.mipmap.thumbnail_placeholder);
            }
            titleText.setText(items.get(position).getTitle());

            // A new layout manager and a new TotalAdapter are created on every bind, so a recycled
            // card never keeps the previous row's totals.
            subItemList.setLayoutManager(new GridLayoutManager(activity,spanCount, GridLayoutManager.VERTICAL,false));
            TotalAdapter adapter=new TotalAdapter(activity,items.get(position).getTotal());
            subItemList.setAdapter(adapter);
            // Freezing the nested list stops it from scrolling or handling touch events itself.
            subItemList.setLayoutFrozen( true );

            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent inti;
                    // With a single Total the intermediate level is skipped, and "exampreplast"
                    // opens with that Total as test_type. With two or more, for example three
                    // Totals, "examprep" opens again with test_third true and the row as list.
                    if(items.get(position).getTotal().size()==1){
                        inti = new Intent(activity, CourseActivity.class);
                        inti.putExtra("examprep",examPrepItem);
                        inti.putExtra("frag_type", "exampreplast");
                        inti.putExtra("title",  ((CourseActivity)activity).lists.getTitle());
                        inti.putExtra("content_type",  ((CourseActivity)activity).contentType);
                        inti.putExtra("test_type",(Serializable)examPrepItem.getList().get(position).getTotal().get(0));
                        inti.putExtra("list",(Serializable) examPrepItem.getList().get(position));
                    }else{
                        inti = new Intent(activity, CourseActivity.class);
                        inti.putExtra("examprep",examPrepItem);
                        inti.putExtra("frag_type", "examprep");
                        inti.putExtra("test_third",true);
                        inti.putExtra("title",  ((CourseActivity)activity).lists.getTitle());
                        inti.putExtra("content_type",  ((CourseActivity)activity).contentType);
                        inti.putExtra("list",(Serializable) items.get(position));
                    }

                    // Saved before startActivity, so the stored main_id is this screen's list id
                    // when the next screen starts.
                    SharedPreference.getInstance().putString("main_id", ((CourseActivity)activity).lists.getId());
                    activity.startActivity(inti);
                }
            });
        }
    }
    public class StudyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView countText;
        public TextView subtitleText;
        public CircleImageView circleImage;
        public RelativeLayout containerLayout;
        public ImageView forwardImage;
        public ImageView logoImage;
        public ImageView liveImage;

        public StudyViewHolder(View itemView) {
            super(itemView);
            liveImage=itemView.findViewById(R.id.liveIV);
            logoImage=itemView.findViewById(R.id.study_item_logoIV);
            forwardImage=itemView.findViewById(R.id.forwardIV);
            titleText=itemView.findViewById(R.id.study_item_titleTV);
            countText=itemView.findViewById(R.id.countTextTV);
            containerLayout=itemView.findViewById(R.id.study_single_itemLL);
            // Set once per holder: the count is always shown and the arrow always hidden.
            countText.setVisibility(View.VISIBLE);
            forwardImage.setVisibility(View.GONE);
        }

        public void bind(final ArrayList<Lists> item, final int position)
        {
            titleText.setText(item.get(position).getTitle());
            // The count line is "<count> <text>" from the first Total, so 8 and "Videos" give "8
            // Videos"; every row therefore needs at least one Total.
            countText.setText(String.format("%s %s",item.get(position).getTotal().get(0).getCount(),item.get(position).getTotal().get(0).getText()));
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

            // Round badge showing the row number, coloured from a fixed palette.
            final TextDrawable numberDrawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(activity.getResources().getColor(R.color.white))
                    .endConfig()
                    .buildRound(String.valueOf(position+1), Const.studyColor[position % 5]);

            // The badge colour is Const.studyColor[position % 5]. Positions 0 to 4 use indices 0
            // to 4 and position 5 wraps back to 0, so the palette needs five entries and a row
            // keeps its colour across rebinds.
            logoImage.setImageDrawable(numberDrawable);

            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {  SharedPreference.getInstance().putString("topic_id", item.get(position).getId());
                    Intent inti;
                    // Uses the same one-Total or several-Totals split as the exam prep card, and
                    // adds singlestudyModel as "single_study" in both branches.
                    if(item.get(position).getTotal().size()==1){
                        inti = new Intent(activity, CourseActivity.class);
                        inti.putExtra("examprep",examPrepItem);
                        inti.putExtra("frag_type", "exampreplast");
                        inti.putExtra("title",  ((CourseActivity)activity).lists.getTitle());
                        inti.putExtra("single_study", getSingleStudyModel(ExamPrepAdapter.this));
                        inti.putExtra("content_type",  ((CourseActivity)activity).contentType);
                        inti.putExtra("test_type",(Serializable)examPrepItem.getList().get(position).getTotal().get(0));
                        inti.putExtra("list",(Serializable) examPrepItem.getList().get(position));
                    }else{
                        inti = new Intent(activity, CourseActivity.class);
                        inti.putExtra("examprep",examPrepItem);
                        inti.putExtra("frag_type", "examprep");
                        inti.putExtra("test_third",true);
                        inti.putExtra("single_study", getSingleStudyModel(ExamPrepAdapter.this));
                        inti.putExtra("title",  ((CourseActivity)activity).lists.getTitle());
                        inti.putExtra("content_type",  ((CourseActivity)activity).contentType);
                        inti.putExtra("list",(Serializable) item.get(position));
                    }
                    SharedPreference.getInstance().putString("main_id", ((CourseActivity)activity).lists.getId());
                    activity.startActivity(inti);
                }
            });
        }
    }
}
