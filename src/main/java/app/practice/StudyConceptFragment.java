/*
 * Shows a list of concept files passed in through the fragment arguments. newInstance stores the
 * list under the "study_concept" key, and onCreateView reads it back and finds the views.
 * onViewCreated then hides the host's toolbar, wires the RecyclerView to a ConceptAdapter over
 * that list, and routes the back arrow to the host. Both the toolbar and back calls cast the host
 * to CourseActivity.
 */
package app.practice;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.courses.adapter.ConceptAdapter;

import com.quarofen.app.R;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.FileMeta;

import java.util.ArrayList;

public class StudyConceptFragment extends Fragment {
    /**
     * Cached in onCreate and later used for the layout manager, the adapter and the CourseActivity
     * casts.
     */
    public Activity hostActivity;
    public ConceptAdapter adapter;
    public ImageView backButton;
    /**
     * Filled by loadArguments; null when the argument bundle has no "study_concept" entry.
     */
    public ArrayList<FileMeta> concepts;
    public RecyclerView conceptList;

    public StudyConceptFragment() {
    }

    /**
     * Putting the list in the arguments bundle lets the framework restore it when it recreates the
     * fragment.
     */
    public static StudyConceptFragment newInstance(ArrayList<FileMeta> fileMetaArrayList) {
        Bundle b = new Bundle();
        b.putSerializable("study_concept", fileMetaArrayList);

        StudyConceptFragment fragment = new StudyConceptFragment();
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostActivity = getActivity();
    }

    private void loadArguments() {
        // Raw cast: the stored value must be the ArrayList of FileMeta written by newInstance. An
        // instance built without newInstance has no arguments, so this line would throw.
        this.concepts = (ArrayList) getArguments().getSerializable("study_concept");
    }

    private void initView(View view) {
        this.conceptList = (RecyclerView) view.findViewById(R.id.conceptsRV);
        this.backButton = (ImageView) view.findViewById(R.id.backIV);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ibt_fragment_study_concept, container, false);
        // Arguments must be loaded here, before onViewCreated builds the adapter from concepts.
        loadArguments();
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CourseActivity) this.hostActivity).toolbar.setVisibility(View.GONE);
        this.conceptList.setLayoutManager(new LinearLayoutManager(this.hostActivity));
        ConceptAdapter conceptAdapter = new ConceptAdapter(this.hostActivity, this.concepts);
        this.adapter = conceptAdapter;
        this.conceptList.setAdapter(conceptAdapter);
        // The back arrow acts like the system back key by calling the host's onBackPressed.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CourseActivity) StudyConceptFragment.this.hostActivity).onBackPressed();
            }
        });
    }
}
