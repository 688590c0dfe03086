package app.course.invoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.model.Courses.Curriculam;
import com.quarofen.app.model.Courses.SingleCourseData;

import java.util.ArrayList;

import app.ui.adapter.CurriculumAdapter;

/**
 * The whole curriculum of a course ("See all curriculum" of the course detail, CourseActivity
 * "curriculum" with the course under "course_des"): its groups and items, each opened, downloaded
 * or locked by the course's purchase state as on the detail screen.
 */
public class CurriculumFragment extends Fragment {
    private static final String COURSE = "course_des";

    public static CurriculumFragment newInstance(SingleCourseData courseData) {
        CurriculumFragment fragment = new CurriculumFragment();
        Bundle args = new Bundle();
        args.putSerializable(COURSE, courseData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curriculum, container, false);
        SingleCourseData courseData = (SingleCourseData) getArguments().getSerializable(COURSE);
        ((TextView) view.findViewById(R.id.curriculumCourseTV)).setText(courseData.getTitle());
        ArrayList<Curriculam> curriculum = new ArrayList<>();
        if (courseData.getCurriculam() != null) {
            curriculum.add(courseData.getCurriculam());
        }
        RecyclerView list = view.findViewById(R.id.curriculumRV);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new CurriculumAdapter(courseData, getActivity(), curriculum));
        view.findViewById(R.id.curriculumEmptyTV).setVisibility(curriculum.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }
}
