/*
 * Lists the quiz entries passed in the arguments, and refreshes the saved state of a single quiz
 * when the screen resumes. The list comes from newInstance under "quiz", is loaded in
 * onCreateView, and is handed to a QuizAdapter in onViewCreated. On resume, the shared flag
 * AppConstants.refreshQuizState triggers a "get_test_state" request, whose body getAPIB builds
 * from AppConstants.quizPosition. SuccessCallBack then updates the entry at that same position in
 * place, so the position must stay valid across the request.
 */
package app.study.ui;

import com.quarofen.app.Utils.Helper;
import com.quarofen.app.common.ApiBody;
import androidx.lifecycle.viewmodel.CreationExtras;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.quarofen.app.R;
import com.quarofen.app.Study.Activity.StudyActivtiy;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.Courses.Curriculam;

import app.courses.adapter.QuizAdapter;
import app.ui.base.AppConstants;
import app.ui.base.BaseFragment;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class QuizFragment extends BaseFragment {

    public RecyclerView quizRecyclerView;
    public QuizAdapter quizAdapter;
    /**
     * Shared with quizAdapter, which sees edits made here once notifyDataSetChanged is called.
     */
    public ArrayList<Curriculam.File_meta> quizzes ;
    private Context context;


    public QuizFragment() {
        quizzes = new ArrayList<>();
    }

    private void loadQuizzesFromArguments(){
        // Uses the same "quiz" key that newInstance writes.
        quizzes = (ArrayList<Curriculam.File_meta>) getArguments().getSerializable("quiz");
    }

    public static QuizFragment newInstance(ArrayList<Curriculam.File_meta> quizzes) {
        Bundle args = new Bundle();
        args.putSerializable("quiz", quizzes);
        QuizFragment fragment = new QuizFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ibt_fragment_quiz, null);
        loadQuizzesFromArguments();
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is a string compared with "true" and is reset before the request, so each
        // setting causes exactly one refresh.
        if(AppConstants.refreshQuizState.equals("true")) {
            AppConstants.refreshQuizState = "false";
            requestApi("courses/test_series/get_test_state", "", true, false, false);
        }
    }

    private void initView(View view) {
        quizRecyclerView = view.findViewById(R.id.study_quizRV);
    }

    @Override
    public Call<ResponseBody> getAPIB(String tag, String com_key, final WebInterface webInterface) {
        // Sends the user id and the id of the quiz at AppConstants.quizPosition; that index must
        // exist in quizzes or get throws.
        return webInterface.API_FEED_CALL(tag, ApiBody.of("user_id", Helper.getUserID(), "test_series_id", quizzes.get(AppConstants.quizPosition).getId()));
    }

    /**
     * Errors leave the list and the screen as they are.
     */
    @Override
    public void ErrorCallBack(String string, String key, String tag) {
    }

    @Override
    public void SuccessCallBack(JSONObject response, String key, String tag, boolean isCached) throws JSONException {
        switch (key) {
            case "courses/test_series/get_test_state":
                if (response.optString("status").equals("true")) {
                    JSONObject jsonobj = response.getJSONObject("data");
                    Curriculam.File_meta file_meta = quizzes.get(AppConstants.quizPosition);
                    // Removing the entry and adding it back at the same index keeps the order:
                    // with quizPosition 2 in a list of five, the same object comes back at index 2
                    // with new coins, attempt and state. optString gives "" when a key is missing.
                    quizzes.remove(AppConstants.quizPosition);
                    file_meta.setQuiz_coins(jsonobj.optString("quiz_coins"));
                    file_meta.setQuiz_attempt(jsonobj.optString("quiz_attempt"));
                    file_meta.setState(jsonobj.optString("state"));
                    quizzes.add(AppConstants.quizPosition, file_meta);
                    quizAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((StudyActivtiy)context).toolbar.setTitle(context.getResources().getString(R.string.quizes));
        ((StudyActivtiy)context).toolbar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // onViewCreated runs before onResume, so quizAdapter exists before the refresh request in
        // onResume is sent.
        quizAdapter = new QuizAdapter(context,quizzes);
        quizRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        quizRecyclerView.setAdapter(quizAdapter);
    }

}
