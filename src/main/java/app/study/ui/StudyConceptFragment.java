/*
 * Shows a list of concept entries in a RecyclerView with a back control. A caller builds it
 * through newInstance, which stores the concept list and a title in the arguments bundle.
 * onCreateView binds the views and reads those arguments. onViewCreated hides the host's toolbar,
 * hands both values to a ConceptAdapter and wires the back image to the host's back handling. The
 * host must be a StudyActivtiy, since the attached context is cast to it.
 */
package app.study.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Study.Activity.StudyActivtiy;
import com.quarofen.app.model.Courses.Curriculam;

import app.courses.adapter.ConceptAdapter;

import java.util.ArrayList;

public class StudyConceptFragment extends Fragment {
    public ArrayList<Curriculam.File_meta> concepts;
    public RecyclerView conceptsList;
    public Context context;
    public ConceptAdapter conceptAdapter;
    public ArrayList<Integer> positions;
    public TextView learnersText;
    public String title;
    public ImageView backImage;

    /**
     * Runs from onCreateView, so concepts and title are set before onViewCreated builds the
     * adapter. positions is recreated on each call with the single value 1 at index 0. title keeps
     * its previous value when the argument is null.
     */
    private void readArguments() {
        positions = new ArrayList<>();
        positions.add(0, 1);
        concepts = (ArrayList<Curriculam.File_meta>) getArguments().getSerializable("study_concept");
        if (getArguments().getString("title") != null) {
            title = getArguments().getString("title");
        }


    }

    /**
     * The list travels through the bundle as a Serializable, so the fragment reads it back from
     * its arguments rather than from a field set by the caller.
     */
    public static StudyConceptFragment newInstance(ArrayList<Curriculam.File_meta> concepts, String title) {
        Bundle args = new Bundle();
        args.putSerializable("study_concept", concepts);
        args.putString("title", title);
        StudyConceptFragment fragment = new StudyConceptFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View view) {
        conceptsList = view.findViewById(R.id.conceptsRV);
        learnersText = view.findViewById(R.id.leaneresTV);
        backImage = view.findViewById(R.id.backIV);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the toolbar, layout manager, adapter and back-button casts in onViewCreated.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.ibt_fragment_study_concept, null);
        initView(view);
        readArguments();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((StudyActivtiy) context).toolbar.setVisibility(View.GONE);
        conceptsList.setLayoutManager(new LinearLayoutManager(context));
        conceptAdapter = new ConceptAdapter((StudyActivtiy) context, concepts, title);
        learnersText.setText("");
        conceptsList.setAdapter(this.conceptAdapter);


        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((StudyActivtiy) context).onBackPressed();
            }
        });

    }
}
