/*
 * Shows one topic of a course: counts for concepts, videos, quizzes and previous-year PDFs, a
 * practice progress bar, and entry points into each. onCreateView reads the topic and course from
 * the arguments and requests the topic detail. That reply replaces the topic with the server's
 * first entry, and bindCurriculum sorts its file entries into four lists. onResume requests the
 * practice status, whose reply drives the progress bar, label and button text. onClick routes taps
 * to a child fragment in container_study or to QuizWebView, using the lists and topic those
 * replies filled.
 */
package app.study.ui;

import com.quarofen.app.common.ApiBody;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarofen.app.R;
import com.quarofen.app.Study.Activity.StudyActivtiy;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.customviews.QuizWebView;
import com.quarofen.app.model.Courses.Course;
import com.quarofen.app.model.Courses.Curriculam;

import app.ui.base.BaseFragment;

import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class StudyDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Starts as the argument topic and is replaced by the first entry of the topic-detail reply;
     * getAPIB, bindCurriculum and onClick all read whichever is current.
     */
    private Curriculam curriculam;
    private Course course;
    public TextView titleText, coveredText, subTitleText, progressText, conceptsText,
            videosText, lessonName, quizText, questionsText;
    public CircleImageView lessonLogo;
    public ProgressBar progressBar;
    public ImageView detailImage;
    public Button practiceButton;
    public LinearLayout conceptsLayout, videosLayout, quizLayout, questionLayout, upperBackground;
    public ArrayList<Curriculam> curriculums = new ArrayList<>();
    /**
     * Created empty in initView and only appended to by bindCurriculum; onClick reads their sizes
     * to decide whether to open a screen or show the no-data toast.
     */
    public ArrayList<Curriculam.File_meta> videoMeta, conceptMeta, pdfMeta, quizMeta;
    /**
     * Filled by the practice-status reply; percentage holds the whole-number part of the server
     * value.
     */
    public int percentage;
    public String attempt, totalQuestions;

    /**
     * Called from onCreateView before anything reads the topic or course. Each field keeps its
     * previous value when its argument is absent.
     */
    private void loadArguments() {
        if (getArguments().getSerializable("curriculum") != null) {
            curriculam = (Curriculam) getArguments().getSerializable("curriculum");
        }

        if (getArguments().getSerializable("course_data") != null) {
            course = (Course) getArguments().getSerializable("course_data");
        }

    }

    public static StudyDetailFragment newInstance(Curriculam curriculam,Course course) {
        Bundle args = new Bundle();
        args.putSerializable("curriculum", curriculam);
        args.putSerializable("course_data", course);
        StudyDetailFragment fragment = new StudyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Besides binding views, this creates the four file lists, so it must run before any reply
     * reaches bindCurriculum.
     */
    private void initView(View view) {
        titleText = view.findViewById(R.id.study_detail_titleTV);
        coveredText = view.findViewById(R.id.coveredTV);
        subTitleText = view.findViewById(R.id.subTitleTV);
        detailImage = view.findViewById(R.id.study_detail_IV);
        practiceButton = view.findViewById(R.id.study_detail_start_practiceBTN);
        progressText = view.findViewById(R.id.study_detail_progressTV);
        progressBar = view.findViewById(R.id.study_detail_progressSB);
        conceptsText = view.findViewById(R.id.study_detail_conceptsTV);
        videosText = view.findViewById(R.id.study_detail_videosTV);
        lessonName = view.findViewById(R.id.lesson_name);
        lessonLogo = view.findViewById(R.id.lessson_logo);
        quizText = view.findViewById(R.id.study_detail_quizTV);
        questionsText = view.findViewById(R.id.study_detail_questionsTV);
        conceptsLayout = view.findViewById(R.id.frag_study_concept_LL);
        upperBackground = view.findViewById(R.id.upperBGLL);
        videosLayout = view.findViewById(R.id.frag_study_videos_LL);
        quizLayout = view.findViewById(R.id.frag_study_quiz_LL);
        questionLayout = view.findViewById(R.id.frag_study_question_LL);
        videoMeta = new ArrayList<>();
        conceptMeta = new ArrayList<>();
        pdfMeta = new ArrayList<>();
        quizMeta = new ArrayList<>();

    }

    @Override
    public void ErrorCallBack(String msg, String api_id, String result) {

    }

    @Override
    public void SuccessCallBack(JSONObject result, String api_id, String msg, boolean isSuccess) throws JSONException {

        switch (api_id) {
            // The data array is parsed element by element with Gson, and only index 0 becomes the
            // current topic. An empty or missing array leaves the argument topic and the lists
            // untouched.
            case "courses/Course/get_topic_detail_v2":
                if (result.optBoolean("status")) {
                    JSONArray data = result.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        curriculums.clear();
                        for (int i = 0; i < data.length(); i++) {
                            Curriculam curriculam = new Gson().fromJson(data.get(i).toString(), Curriculam.class);
                            curriculums.add(curriculam);
                        }
                        this.curriculam = curriculums.get(0);
                        bindCurriculum();
                    }

                }
                break;
            case "courses/Test_series/get_practice_status":
                if (result.optString("status").equals("true")) {
                    JSONObject data = result.optJSONObject("data");
                    // The int cast truncates toward zero, so "72.9" gives 72; a non-numeric value
                    // makes parseDouble throw NumberFormatException.
                    percentage = (int) Double.parseDouble(data.optString("percentage"));
                    attempt = data.optString("attempt");
                    totalQuestions = data.optString("total_questions");
                    // The title shows attempted over total: attempt "3" and total_questions "10"
                    // give 3/10 followed by the questions label.
                    titleText.setText(String.format("%s/%s %s", data.optString("attempt"), data.optString("total_questions"), getString(R.string.questions)));
                    // Reset to zero first so each reply animates from the start rather than from
                    // the last shown value.
                    progressBar.setProgress(0);
                    // Animates from zero to the percentage over 2.5 s. The bar's
                    // maximum is 100, set in onViewCreated.
                    ObjectAnimator.ofInt(progressBar, "progress", percentage)
                            .setDuration(2500)
                            .start();
                    progressText.setText(String.format("%s%%", percentage));
                    // Both counts are parsed as integers, and non-numeric values throw here. With
                    // 10 of 10 attempted the button offers viewing, with 3 of 10 resuming, and
                    // with 0 of 10 starting.
                    if (Integer.parseInt(attempt) == Integer.parseInt(totalQuestions)) {
                        practiceButton.setText(activity.getString(R.string.view_practice));
                    } else if (Integer.parseInt(attempt) > 0) {
                        practiceButton.setText(activity.getString(R.string.resume_practice));
                    } else {
                        practiceButton.setText(activity.getString(R.string.start_practice));
                    }
                }
                break;
        }
    }

    /**
     * Sorts each file entry by its type, matched case-insensitively: video, concept, pdf and test
     * go to their lists, and any other type is skipped. A null or empty file list changes nothing,
     * not even the logo. Each non-empty list makes its row visible with its count in brackets; for
     * example, three concept entries give the concepts label followed by [3]. Rows are never
     * hidden here.
     */
    public void bindCurriculum() {
        if (curriculam.getFile_meta() != null && curriculam.getFile_meta().size() > 0) {
            ArrayList<Curriculam.File_meta> file_meta = curriculam.getFile_meta();
            for (int j = 0; j < file_meta.size(); j++) {
                if (file_meta.get(j).getFile().equalsIgnoreCase("video"))
                    videoMeta.add(file_meta.get(j));
                else if (file_meta.get(j).getFile().equalsIgnoreCase("concept"))
                    conceptMeta.add(file_meta.get(j));
                else if (file_meta.get(j).getFile().equalsIgnoreCase("pdf"))
                    pdfMeta.add(file_meta.get(j));
                else if (file_meta.get(j).getFile().equalsIgnoreCase("test"))
                    quizMeta.add(file_meta.get(j));

            }

            // The logo uses the course's cover image, not the topic's. The same placeholder
            // drawable is passed to the loader and is also used when there is no cover.
            if (!TextUtils.isEmpty(course.getCover_image())) {
                Helper.setThumbnailImage(activity, course.getCover_image(),
                        activity.getResources().getDrawable(R.mipmap.landscape_placeholder),
                        lessonLogo);
            } else {
                lessonLogo.setImageResource(R.mipmap.landscape_placeholder);
            }
            if (conceptMeta.size() > 0) {
                conceptsLayout.setVisibility(View.VISIBLE);
                conceptsText.setText(activity.getResources().getString(R.string.concepts) + " [" + String.valueOf(conceptMeta.size()) + "]");
            }
            if (videoMeta.size() > 0) {
                videosLayout.setVisibility(View.VISIBLE);
                videosText.setText(activity.getResources().getString(R.string.videos) + " [" + String.valueOf(videoMeta.size()) + "]");

            }

            if (quizMeta.size() > 0) {
                quizLayout.setVisibility(View.VISIBLE);
                quizText.setText(activity.getResources().getString(R.string.quizes) + " [" + String.valueOf(quizMeta.size()) + "]");

            }

            if (pdfMeta.size() > 0) {
                questionLayout.setVisibility(View.VISIBLE);
                questionsText.setText(activity.getResources().getString(R.string.prev_years) + " [" + String.valueOf(pdfMeta.size()) + "]");

            }
        }
    }

    @Override
    public Call<ResponseBody> getAPIB(String api_id, String msg, WebInterface webInterface) {
        // Every request id gets the same body: the user, the course id, the current topic's title
        // and its practice id. Because the topic-detail reply can replace curriculam, later
        // requests carry the replaced topic's values.
        return webInterface.API_FEED_CALL(api_id, ApiBody.of("user_id", Helper.getUserID(), "course_id", course.getId(),
                "topic", curriculam.getTitle(), "practice_id", curriculam.getPractice_id()));
    }

    @Override
    public void onClick(View view) {
        // Each content row opens its screen in container_study and adds it to the back stack, so
        // back returns here, and the method returns early on success. An empty list, or a practice
        // id of "0" for the practice button, falls through to the no-data toast. Any other view
        // returns silently.
        if (view == conceptsLayout) {
            if (conceptMeta.size() > 0) {
                ((StudyActivtiy) activity).getSupportFragmentManager().beginTransaction().replace(R.id.container_study,
                        StudyConceptFragment.newInstance(conceptMeta, curriculam.getTitle()
                        ))
                        .addToBackStack("study_videos").commit();
                return;
            }
        } else if (view == videosLayout) {
            if (videoMeta.size() > 0) {
                ((StudyActivtiy) activity).getSupportFragmentManager().beginTransaction().replace(R.id.container_study,
                        StudyVideosFragment.newInstance(videoMeta, curriculam.getTitle()
                        ))
                        .addToBackStack("study_videos").commit();
                return;
            }
        } else if (view == quizLayout) {
            if (quizMeta.size() > 0) {
                ((StudyActivtiy) activity).getSupportFragmentManager().beginTransaction().replace(R.id.container_study, QuizFragment.newInstance(quizMeta
                ))
                        .addToBackStack("study_quiz").commit();
                return;
            }
        } else if (view == questionLayout) {
            if (pdfMeta.size() > 0) {
                ((StudyActivtiy) activity).getSupportFragmentManager().beginTransaction().replace(R.id.container_study, PdfFragment.newInstance(pdfMeta))
                        .addToBackStack("Question Set").commit();
                return;
            }
        } else if (view == practiceButton) {
            if (!"0".equals(curriculam.getPractice_id())) {
                // Opens the practice in QuizWebView with an empty id, the topic's practice id and
                // a false status flag.
                Intent intent = new Intent(activity, QuizWebView.class);
                intent.putExtra("id", "");
                intent.putExtra("practice_id", curriculam.getPractice_id());
                intent.putExtra("status", false);
                activity.startActivity(intent);

                return;
            }
        } else {
            return;
        }

        Toast.makeText(activity, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.ibt_fragment_study_detail, container, false);
        // Arguments must be loaded before the request, because getAPIB reads course and curriculam
        // to build the body.
        loadArguments();
        initView(view);
        // Requested once per view creation; the reply lands in SuccessCallBack's topic-detail
        // case.
        requestApi("courses/Course/get_topic_detail_v2", "", true, false, false);
        return view;
    }

    @Override
    public void onResume() {
        // The practice status is re-requested on every resume, so the progress and button text
        // refresh when the user comes back from QuizWebView. The toolbar colour set here overrides
        // the primary colour set in onViewCreated, which runs earlier. Color.parseColor throws
        // IllegalArgumentException if c_code is not a valid colour string.
        super.onResume();
        requestApi("courses/Test_series/get_practice_status", "", true, false, false);
        ((StudyActivtiy) activity).toolbar.setTitle("");

        ((StudyActivtiy) activity).toolbar.setBackgroundColor(!TextUtils.isEmpty(course.getC_code()) ? Color.parseColor(course.getC_code()) : activity.getResources().getColor(R.color.colorPrimary));


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((StudyActivtiy) activity).toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // The fragment handles all five clicks itself; onClick tells them apart by comparing view
        // identity.
        questionLayout.setOnClickListener(this);
        quizLayout.setOnClickListener(this);
        videosLayout.setOnClickListener(this);
        conceptsLayout.setOnClickListener(this);
        practiceButton.setOnClickListener(this);
        // Uses the same colour rule as the toolbar in onResume: the course's c_code when set,
        // otherwise the primary colour.
        upperBackground.setBackgroundColor(!TextUtils.isEmpty(course.getC_code()) ? Color.parseColor(course.getC_code()): activity.getResources().getColor(R.color.colorPrimary));

        subTitleText.setText(curriculam.getTitle());
        if (course != null && curriculam != null) {
            requestApi("courses/course/complete_element", "", true, false, false);
        }
        // Set here, before onResume issues the practice-status request whose reply animates the
        // bar up to the percentage.
        progressBar.setMax(100);
    }
}
