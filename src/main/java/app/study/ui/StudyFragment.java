/*
 * Lists the topics of one course. newInstance stores the course in the arguments, and onCreateView
 * reads it and sets up the RecyclerView. onViewCreated sets the toolbar title and colour and
 * requests the topic list. SuccessCallBack turns the reply into Curriculam objects and shows them
 * through a StudyItemAdapter. The context saved in onAttach feeds the layout manager and adapter,
 * and the host must be a StudyActivtiy because the toolbar calls cast to it.
 */
package app.study.ui;

import com.quarofen.app.Utils.Helper;
import com.quarofen.app.common.ApiBody;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Study.Activity.StudyActivtiy;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.Courses.Course;
import com.quarofen.app.model.Courses.Curriculam;

import app.courses.adapter.StudyItemAdapter;
import app.ui.base.BaseFragment;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class StudyFragment extends BaseFragment {


    private RecyclerView frag_studyRV;
    public Context context;
    public ArrayList<Curriculam> curriculums = new ArrayList<>();
    public Course course;
    public StudyItemAdapter adapter;
    /**
     * Runs in onCreateView, ahead of onViewCreated and getAPIB, which both read course.
     */
    private void loadCourseArgument() {
        course = (Course) getArguments().getSerializable("course_data");
    }

    public static StudyFragment newInstance(Course course) {
        Bundle args = new Bundle();
        args.putSerializable("course_data", course);
        StudyFragment fragment = new StudyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View view){
        frag_studyRV = view.findViewById(R.id.frag_studyRV);
        // Uses the context stored in onAttach, which runs before onCreateView.
        frag_studyRV.setLayoutManager(new LinearLayoutManager(context));
    }
    @Override
    public void ErrorCallBack(String msg, String api_id, String result) {

    }

    @Override
    public void SuccessCallBack(JSONObject result, String api_id, String msg, boolean isSuccess) throws JSONException {
        // Handles every reply the same way regardless of api_id. A successful reply with a
        // non-empty data array replaces the list and installs a new adapter. An empty or missing
        // array leaves the current list on screen.
        if (result.optBoolean("status")) {
            JSONArray data = result.optJSONArray("data");
            if (data != null && data.length() > 0) {
                curriculums.clear();
                for (int i = 0; i < data.length(); i++) {
                    Curriculam curriculam = new Gson().fromJson(data.get(i).toString(), Curriculam.class);
                    curriculums.add(curriculam);

                }
                adapter = new StudyItemAdapter(context, curriculums,course);
                frag_studyRV.setAdapter(adapter);
            }

        }
    }

    @Override
    public Call<ResponseBody> getAPIB(String api_id, String msg, WebInterface webInterface) {
        switch (api_id) {
            case "courses/Course/get_course_topic_v2":
        }
        // Every request id gets the user id and the course id as its body.
        return webInterface.API_FEED_CALL(api_id, ApiBody.of("user_id", Helper.getUserID(), "course_id", course.getId()));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.ibt_fragment_study, container, false);
        loadCourseArgument();
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((StudyActivtiy)activity).toolbar.setTitle(!TextUtils.isEmpty(course.getTitle())?course.getTitle():"Study");
        ((StudyActivtiy)context).toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // The reply reaches SuccessCallBack. ErrorCallBack does nothing, so a failed request
        // leaves the list as it was.
        requestApi("courses/Course/get_course_topic_v2", "", true, false, false);
    }
}
