/*
 * Lists a course's curriculum sections, one row per section with its title and a round numbered
 * badge. Tapping a row swaps the study container of the hosting StudyActivtiy to a
 * StudyDetailFragment built from that section and the adapter's course, pushed onto the back stack
 * so back returns to this list.
 */
package app.courses.adapter;

import com.amulyakhare.textdrawable.TextDrawable;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Study.Activity.StudyActivtiy;
import com.quarofen.app.Utils.Const;
import com.quarofen.app.model.Courses.Course;
import com.quarofen.app.model.Courses.Curriculam;

import app.study.ui.StudyDetailFragment;

import java.util.ArrayList;

public class StudyItemAdapter extends RecyclerView.Adapter<StudyItemAdapter.StudyItemViewHolder>{
    public Context context;
    public ArrayList<Curriculam> curriculums;
    /**
     * One course shared by every row and passed unchanged to each detail fragment.
     */
    public Course course;

    public StudyItemAdapter(Context context,ArrayList<Curriculam> curriculams, Course course) {
        this.context = context;
        this.curriculums = curriculams;
        this.course = course;
    }

    @Override
    public void onBindViewHolder(@NonNull StudyItemViewHolder holder, int position) {
        // The row index is passed along so the badge number and colour follow the list position.
        holder.bind(curriculums.get(position),position);
    }

    @NonNull
    @Override
    public StudyItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudyItemViewHolder(View.inflate(context, R.layout.study_single_item,null));
    }

    @Override
    public int getItemCount() {
        // Rows map one-to-one onto curriculums, with no header or footer.
        return curriculums.size();
    }

    public class StudyItemViewHolder extends RecyclerView.ViewHolder{
        public ImageView logo;
        public TextView title;
        public LinearLayout row1,row2;
        public TextView row1First,row2First,row1Second,row2Second;
        public RelativeLayout container;
        /**
         * Looks up every row view once per holder so bind only sets content.
         */
        public StudyItemViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.study_item_logoIV);
            title = itemView.findViewById(R.id.study_item_titleTV);
            row1 = itemView.findViewById(R.id.study_single_item_row1LL);
            row2 = itemView.findViewById(R.id.study_single_item_row2LL);
            row1First = itemView.findViewById(R.id.row1_1TV);
            row1Second = itemView.findViewById(R.id.row1_2TV);
            row2First = itemView.findViewById(R.id.row2_1TV);
            row2Second = itemView.findViewById(R.id.row2_2TV);
            container = itemView.findViewById(R.id.study_single_itemLL);
        }

        public void bind(Curriculam curriculam,int pos){

            // The row shows only the title and badge; section contents are left to the detail
            // fragment.
            title.setText(curriculam.getTitle());

            // numbered round badge, colour cycling through the study palette
            TextDrawable initialsDrawable = TextDrawable.builder().beginConfig()
                    .withBorder(4)
                    .textColor(context.getResources().getColor(R.color.white))
                    .endConfig()
                    .buildRound(String.valueOf(pos + 1),Const.studyColor[pos % 5]);
            // The badge shows pos + 1 on colour pos % 5: pos 0 shows "1" on studyColor[0], pos 6
            // shows "7" on studyColor[1], so studyColor needs at least five entries.
            logo.setImageDrawable(initialsDrawable);

            ArrayList<Curriculam.File_meta> file_metas = curriculam.getFile_meta();

            if(file_metas != null && file_metas.size() > 0){
                for(int i = 0; i < file_metas.size(); i++){
                    if(file_metas.get(i).getFile().equalsIgnoreCase("video")){
                    }
                    else if(file_metas.get(i).getFile().equalsIgnoreCase("concept")){
                    }
                    else if(file_metas.get(i).getFile().equalsIgnoreCase("pdf")){
                    }
                    else if(file_metas.get(i).getFile().equalsIgnoreCase("test")){
                    }
                }
            }

            // context must be a StudyActivtiy for the cast; replace swaps out whatever fragment is
            // in container_study, and addToBackStack under "study_detail" lets back undo it.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((StudyActivtiy)context).getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container_study, StudyDetailFragment.newInstance(curriculam,course))
                            .addToBackStack("study_detail")
                            .commit();


                }
            });
        }


    }
}
