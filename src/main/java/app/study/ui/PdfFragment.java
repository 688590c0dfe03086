/*
 * Shows a list of file entries for a study section in a RecyclerView, and downloads a saved PDF
 * once storage permissions are granted. newInstance puts the list into the arguments, onCreateView
 * reads it back and binds the views, and onViewCreated sets the host toolbar and attaches a
 * QuestionAdapter over that same list. The host context must be a StudyActivtiy, because the
 * toolbar, the permission re-request and the download all cast to it. A pending download is a
 * "pdf" record in Helper storage that the permission-result path consumes.
 */
package app.study.ui;

import androidx.lifecycle.viewmodel.CreationExtras;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.quarofen.app.R;
import com.quarofen.app.Study.Activity.StudyActivtiy;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.model.Courses.Curriculam;
import com.quarofen.app.model.PostFile;

import app.courses.adapter.QuestionAdapter;

import java.util.ArrayList;

public class PdfFragment extends Fragment {

    public RecyclerView recyclerView;
    public QuestionAdapter pdfAdapter;
    public ArrayList<Curriculam.File_meta> files;
    public int selectedPosition;
    public Context context;
    public ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissions;
    /**
     * Only results carrying this code are handled here; results with any other code go to super.
     */
    public final int permissionRequestCode = 123;
    /**
     * Counts callbacks that contained a denial and is never reset, so it keeps growing for this
     * fragment instance and decides when to stop asking again.
     */
    public int denyCount = 0;
    private SwipeRefreshLayout swipeRefreshLayout;

    public PdfFragment() {
        files = new ArrayList<>();
    }

    /**
     * Replaces the empty list made by the constructor, so the fragment must be built through
     * newInstance for the "Question Set" argument to exist.
     */
    private void loadFilesFromArguments(){
        files = (ArrayList<Curriculam.File_meta>) getArguments().getSerializable("Question Set");
    }

    /**
     * Stores the list as Serializable under the same key that loadFilesFromArguments reads back.
     */
    public static PdfFragment newInstance(ArrayList<Curriculam.File_meta> files) {
        Bundle args = new Bundle();
        args.putSerializable("Question Set", files);
        PdfFragment fragment = new PdfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Supplies no creation extras, so ViewModels made through the default factory do not receive
     * this fragment's arguments.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context is later cast to StudyActivtiy, so attaching to any other activity fails at
        // those casts.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ibt_fragment_study, null);
        // Files must be loaded before onViewCreated, because that is where the adapter is built
        // from this list.
        loadFilesFromArguments();
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.frag_studyRV);
        swipeRefreshLayout = view.findViewById(R.id.frag_studySRL);
        // Only hides the refresh indicator; no refresh listener is attached in this fragment.
        swipeRefreshLayout.setRefreshing(false);
    }
    // If a PDF download is pending, download it now
    public void downloadPendingPdf() {
        // The record is deleted right after the download is started, so each pending PDF is
        // fetched once.
        if (Helper.getStorageInstance(context).getRecordObject("pdf") != null) {
            PostFile postFile = (PostFile) Helper.getStorageInstance((StudyActivtiy) context).getRecordObject("pdf");
            Helper.DownloadfilefromURL((StudyActivtiy) context, postFile);
            Helper.getStorageInstance(context).deleteRecord("pdf");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            boolean isDenyCalled = false;
            // Stops at the first denied entry, so denyCount rises by at most one per callback, for
            // example 1 after the first denial and 2 after the second.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isDenyCalled = true;
                    denyCount++;
                    break;
                }
            }
            if (isDenyCalled) {// A permission was denied
                // The first denial asks again for the list the adapter filled in StudyActivtiy.
                // The second and later denials show the denied-permission dialog instead.
                if (denyCount >= 2) {
                    Helper.aDialogOnPermissionDenied((StudyActivtiy) context);
                } else {
                    AppPermissionsRunTime.checkPermission((StudyActivtiy) context, ((StudyActivtiy) context).permissionConstants, permissionRequestCode);
                }
            } else {
                // Download PDF if Pending
                downloadPendingPdf();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((StudyActivtiy)context).toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        ((StudyActivtiy)context).toolbar.setTitle("PDFs");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the same list instance, so later changes to files show up in it.
        pdfAdapter = new QuestionAdapter(context,files);
        recyclerView.setAdapter(pdfAdapter);
    }

}
