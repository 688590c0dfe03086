/*
 * Shows a flat list of curriculum files as question rows, each with a title, a description and a
 * PDF area. Tapping the PDF area builds a PostFile for the file's link and, inside StudyActivtiy,
 * downloads it at once when storage permissions are already granted, otherwise keeps it in
 * Helper's storage under the "pdf" key.
 */
package app.courses.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Study.Activity.StudyActivtiy;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.model.Courses.Curriculam;
import com.quarofen.app.model.PostFile;

import java.util.ArrayList;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {
    public ArrayList<Curriculam.File_meta> files;
    public Context context;

    public QuestionAdapter(Context context,ArrayList<Curriculam.File_meta> questions) {
        this.context = context;
        this.files = questions;
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        holder.bind(files.get(position));
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionViewHolder(View.inflate(context,R.layout.study_questions_single_item,null));
    }

    @Override
    public int getItemCount() {
        // No header row here, so the row count equals the list size and position indexes files
        // directly.
        return files.size();
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder{
        public TextView title,description;
        public RelativeLayout pdfLayout;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.study_question_title);
            description = itemView.findViewById(R.id.study_question_desc);
            pdfLayout = itemView.findViewById(R.id.study_question_pdfRL);
        }


        public void bind(final Curriculam.File_meta file_meta){
            title.setText(file_meta.getTitle());
            description.setText(file_meta.getDescription());

            file_meta.getLink();
            pdfLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final PostFile postFile = new PostFile();
                    postFile.setLink(file_meta.getLink());
                    postFile.setFile_type("pdf");
                    // file_info is the last '/'-separated segment of the link: "a/b/notes.pdf"
                    // gives "notes.pdf", a link with no '/' is used whole, and "a/b/" gives "b"
                    // because split drops trailing empty strings.
                    postFile.setFile_info(file_meta.getLink().split("/")[file_meta.getLink().split("/").length-1]);

                    // context must be a StudyActivtiy or the cast throws; the permission list is
                    // rebuilt on every tap, so the two storage constants never pile up across
                    // taps.
                    try {
                        ((StudyActivtiy)context).permissionConstants = new ArrayList<>();

                        ((StudyActivtiy)context).permissionConstants.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
                        ((StudyActivtiy)context).permissionConstants.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);

                        // checkPermission gets both storage permissions and request code 123, and
                        // its result alone picks between downloading now and storing the PostFile.
                        if (AppPermissionsRunTime.checkPermission(((StudyActivtiy)context), ((StudyActivtiy)context).permissionConstants, 123)) {
                            // the row just tapped is downloaded; a download queued while
                            // permission was pending is dropped by deleting its record
                            Helper.DownloadfilefromURL((StudyActivtiy) context, postFile);
                            Helper.getStorageInstance(context).deleteRecord("pdf");
                        } else {
                            // Stored under the same "pdf" key that the granted branch deletes.
                            Helper.getStorageInstance(context).addRecordStore("pdf", postFile);
                        }
                    }
                    catch (Exception e){
                        // A failed cast, permission check or download is only printed; the tap
                        // then has no further effect.
                        e.printStackTrace();
                    }

                }
            });
        }
    }
}
