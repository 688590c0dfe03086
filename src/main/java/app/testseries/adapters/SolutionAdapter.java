/*
 * RecyclerView adapter that lists Solution titles; tapping a row's download icon builds a PostFile
 * for that solution's URL, marked as pdf. The click casts the hosting activity to
 * Subjectiveviewdetails and resets that activity's permissionList to the two storage permissions.
 * If the permission check passes, it starts the download and deletes the stored "pdf" record;
 * otherwise it stores the file under "pdf" through Helper's storage instance.
 */
package app.testseries.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import com.quarofen.app.R;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.model.PostFile;
import com.quarofen.app.objectivetestsries.Subjectiveviewdetails;
import com.quarofen.app.objectivetestsries.pojo.Solution;

import java.util.ArrayList;
import java.util.List;

public class SolutionAdapter extends RecyclerView.Adapter<SolutionAdapter.SolutionViewHolder> {

    public Activity activity;
    public List<Solution> solutions;
    public String pageTitle;
    public SolutionAdapter(Activity activity,List<Solution> solutions){
        this.activity=activity;
        this.solutions=solutions;

    }
    /**
     * Holds the title, size, download icon and download layout views, found once per inflated row;
     * only the title and the icon are used when binding.
     */
    public class SolutionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView,sizeView;
        public ImageView downloadButton;
        public LinearLayout downloadLayout;

        public SolutionViewHolder(View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.name);
            downloadLayout=itemView.findViewById(R.id.downloadlay);
            downloadButton=itemView.findViewById(R.id.download);
            sizeView=itemView.findViewById(R.id.size);
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public SolutionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= AppHelpers.inflateView(parent, R.layout.questionpaper,parent,false);
        return new SolutionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SolutionViewHolder holder, final int position){
        holder.titleView.setText(solutions.get(position).getTitle());

        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PostFile file=new PostFile();

                file.setLink(solutions.get(position).getUrl());
                file.setFile_type("pdf");
                // The text after the last slash becomes file_info, e.g. "a/b/c.pdf" gives "c.pdf";
                // because split drops trailing empty strings, "a/b/" gives "b".
                file.setFile_info(solutions.get(position).getUrl().split("/")[solutions.get(position).getUrl().split("/").length-1]);

                try {

                    ((Subjectiveviewdetails)activity).permissionList=new ArrayList<AppPermissionsRunTime.MyPermissionConstants>();
                    ((Subjectiveviewdetails)activity).permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
                    ((Subjectiveviewdetails)activity).permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
                    // 123 is the request code for the storage permissions
                    if (AppPermissionsRunTime.checkPermission((Subjectiveviewdetails)activity, ((Subjectiveviewdetails)activity).permissionList, 123)) {

                        // a file stored while the permission was missing is dropped; this row's
                        // file is downloaded and the stored record deleted
                        Helper.DownloadfilefromURL((Subjectiveviewdetails) activity,file);
                        Helper.getStorageInstance(activity).deleteRecord("pdf");

                    } else {
                        // keep the file until the permission is granted
                        Helper.getStorageInstance(activity).addRecordStore("pdf",file);
                    }

                }
                catch (Exception e)
                {
                    // Any exception thrown inside the try, including one from the activity cast,
                    // is only printed, and the click then does nothing further.
                    e.printStackTrace();
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return solutions.size();
    }
}
