/*
 * Lists answer papers as rows with a title and a download button. A tap on the button builds a PDF
 * PostFile from the answer's URL. It then checks storage read and write permissions through the
 * host activity, which must be a Subjectiveviewdetails. With permission, it starts the download
 * and removes any stored "pdf" record; otherwise it stores the file under "pdf".
 */
package app.testseries.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.model.PostFile;
import com.quarofen.app.objectivetestsries.Subjectiveviewdetails;
import com.quarofen.app.objectivetestsries.pojo.Answer;

import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class AnswerPaperAdapter extends RecyclerView.Adapter<AnswerPaperAdapter.AnswerViewHolder> {

    public class AnswerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Views are looked up once per row here and reused on every bind.
         */
        public AnswerViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.name);
            downloadLayout = view.findViewById(R.id.downloadlay);
            downloadButton = view.findViewById(R.id.download);
            sizeView = view.findViewById(R.id.size);
        }

        @Override
        public void onClick(View v) {

        }

        public TextView title, sizeView;
        public ImageView downloadButton;
        public LinearLayout downloadLayout;

    }

    /**
     * The list is kept by reference, so later changes to it show only after the caller notifies
     * the adapter.
     */
    public AnswerPaperAdapter(Activity activity, List<Answer> ansPaper) {
        this.activity = activity;
        this.answers = ansPaper;
    }

    public List<Answer> answers;
    public Activity activity;
    public String heading;

    @Override
    public void onBindViewHolder(final AnswerViewHolder holder, final int position) {
        holder.title.setText(answers.get(position).getTitle());
        // Each bind replaces the previous listener, so a recycled row always acts on the position
        // it was last bound to.
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PostFile file=new PostFile();
                file.setLink(answers.get(position).getUrl());
                file.setFile_type("pdf");
                // The file name is the last segment after splitting on "/": "a/b/notes.pdf" gives
                // "notes.pdf". Because split drops trailing empty strings, "a/b/" gives "b".
                file.setFile_info(answers.get(position).getUrl().split("/")[answers.get(position).getUrl().split("/").length-1]);

                // The host activity is cast to Subjectiveviewdetails and its permissionList is
                // reset on every tap. If the activity is another type, the cast throws and the
                // catch only logs it.
                try {
                    ((Subjectiveviewdetails) activity).permissionList = new ArrayList<>();
                    ((Subjectiveviewdetails) activity).permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
                    ((Subjectiveviewdetails) activity).permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
                    // Request code 123 tags the permission check. When it passes, the download
                    // starts and any "pdf" record saved by an earlier denied tap is removed.
                    if (AppPermissionsRunTime.checkPermission((Subjectiveviewdetails) activity, ((Subjectiveviewdetails) activity).permissionList, 123)){
                        Helper.DownloadfilefromURL(((Subjectiveviewdetails)activity),file);
                        Helper.getStorageInstance(activity).deleteRecord("pdf");
                    }else{
                        // keep the file while permission is not granted
                        Helper.getStorageInstance(activity).addRecordStore("pdf",file);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


    }

    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateView(parent, R.layout.questionpaper, parent, false);
        return new AnswerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size at the time RecyclerView asks.
        return answers.size();
    }


}
