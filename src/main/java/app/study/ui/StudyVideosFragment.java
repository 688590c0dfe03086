/*
 * Shows a topic's videos in a two-column grid and shows their count and the topic title in a
 * header. The video list and title arrive through the arguments Bundle built by newInstance.
 * loadArguments has to run before initView creates the adapter. The header text is set once the
 * view exists, and the back button delegates to the hosting activity.
 */
package app.study.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Study.Activity.StudyActivtiy;
import com.quarofen.app.model.Courses.Curriculam;

import app.courses.adapter.StudyVideoAdapter;

import java.util.ArrayList;

public class StudyVideosFragment extends Fragment {

    public ArrayList<Curriculam.File_meta> videos;
    public StudyVideoAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public Context context;
    public TextView videoCountText, topicNameText;
    private String title;

    /**
     * The context is kept for later callbacks, which cast it to StudyActivtiy, so the fragment
     * must be hosted by that activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are loaded first because initView passes the video list to the adapter.
        View view = inflater.inflate(R.layout.ibt_fragment_study_videos, null);
        loadArguments();
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.frag_study_video_RL);
        backButton = view.findViewById(R.id.backIV);
        videoCountText = view.findViewById(R.id.study_videos_videoNum);
        topicNameText = view.findViewById(R.id.study_videos_topic_name);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new StudyVideoAdapter(getActivity(), videos);
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((StudyActivtiy) context).onBackPressed();
            }
        });
    }

    private void loadArguments() {
        // getArguments is non-null only when the fragment was created through newInstance. The
        // list comes back under the same "Videos" key.
        videos = (ArrayList<Curriculam.File_meta>) getArguments().getSerializable("Videos");
        title = getArguments().getString("title");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((StudyActivtiy) context).toolbar.setVisibility(View.GONE);
        // With three videos the text is "3", a space, then the videos string resource.
        videoCountText.setText(videos.size() + " " + context.getResources().getString(R.string.videos));
        topicNameText.setText(title);
    }

    /**
     * The title is stored with putSerializable, yet getString reads it back, because a String
     * value is kept as is under the "title" key.
     */
    public static StudyVideosFragment newInstance(ArrayList<Curriculam.File_meta> videos, String title) {
        Bundle args = new Bundle();
        args.putSerializable("Videos", videos);
        args.putSerializable("title", title);
        StudyVideosFragment fragment = new StudyVideosFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
