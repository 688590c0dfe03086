package com.quarofen.app.customviews;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.Courses.quiz.QuizModel;
import com.quarofen.app.model.Courses.quiz.Questions;
import com.quarofen.app.model.UserEncryptionModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.base.AppConstants;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An objective test in a web page. The callers name the test: "quiz_status" (a test series id),
 * "practice_id" (a topic's practice set) or "report_id" + "q_id" (one question of the feed),
 * with the language under "id". The test comes from get_test_series_with_id; a test not yet
 * given is shown one question at a time with its options and a countdown of its time, the
 * answers go back through the page's bridge ("QuizBridge": answer, submit), and submitting (or
 * the time running out) saves them with save_test_series, whose reply is the result shown.
 * A test already given (state "0" or "1") shows its result at once.
 */
public class QuizWebView extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public TextView timerText;
    public QuizModel quizModel;
    public final Map<String, String> answers = new LinkedHashMap<>();
    public boolean submitted;
    private CountDownTimer countDownTimer;
    private long startedAt;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.disableScreenShot(this);
        setContentView(R.layout.activity_quiz_web_view);
        webView = findViewById(R.id.quizWebView);
        progressBar = findViewById(R.id.quizProgress);
        timerText = findViewById(R.id.quizTimerTV);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new QuizBridge(), "QuizBridge");
        findViewById(R.id.quizCloseIV).setOnClickListener(v -> onBackPressed());
        loadQuiz();
    }

    /** The request that names the test, from the caller's extras. */
    public UserEncryptionModel quizRequest() {
        UserEncryptionModel model = new UserEncryptionModel();
        model.setUser_id(Helper.getUserID());
        model.setId(SharedPreference.getInstance().getString("id"));
        model.setTest_series_id(TextUtils.isEmpty(getIntent().getStringExtra("quiz_status")) ? "" : getIntent().getStringExtra("quiz_status"));
        model.setPractice_id(TextUtils.isEmpty(getIntent().getStringExtra("practice_id")) ? "" : getIntent().getStringExtra("practice_id"));
        model.setReport_id(TextUtils.isEmpty(getIntent().getStringExtra("report_id")) ? "" : getIntent().getStringExtra("report_id"));
        model.setQ_id(TextUtils.isEmpty(getIntent().getStringExtra("q_id")) ? "" : getIntent().getStringExtra("q_id"));
        Object language = getIntent().getExtras() == null ? null : getIntent().getExtras().get("id");
        model.setLang_id(language == null || String.valueOf(language).isEmpty() ? "1" : String.valueOf(language));
        return model;
    }

    public void loadQuiz() {
        if (!Helper.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        AppController.getRetrofitInstance(WebInterface.class).API_GET_COMPLETE_INFO_TEST_SERIES(encrypted(quizRequest()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progressBar.setVisibility(View.GONE);
                        JSONObject reply = decrypted(response);
                        if (reply == null) {
                            Helper.showToastSecurity(QuizWebView.this);
                        } else if (reply.optString("status").equals("true")) {
                            quizModel = new Gson().fromJson(reply.optJSONObject("data").toString(), QuizModel.class);
                            JSONObject result = reply.optJSONObject("data").optJSONObject("result");
                            String state = quizModel.getBasic_info().getState();
                            if (result != null && ("0".equals(state) || "1".equals(state))) {
                                showResult(result);
                            } else {
                                showQuiz();
                            }
                        } else {
                            Toast.makeText(QuizWebView.this, reply.optString("message"), Toast.LENGTH_SHORT).show();
                            RetrofitResponse.GetApiData(QuizWebView.this, reply.optString("auth_code"), reply.optString("message"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(QuizWebView.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** The test page: every question (first one shown), its options as radio buttons, and the navigation. */
    public void showQuiz() {
        AppConstants.quizStartedFlag = "true";
        StringBuilder page = new StringBuilder("<html><head><meta name='viewport' content='width=device-width'>"
                + "<style>.q{display:none}.q.on{display:block}label{display:block;margin:8px 0}</style></head><body>");
        page.append("<h3>").append(Html.escapeHtml(quizModel.getBasic_info().getTest_series_name())).append("</h3>");
        for (int i = 0; i < quizModel.getQuestion_bank().size(); i++) {
            Questions q = quizModel.getQuestion_bank().get(i);
            page.append("<div class='q").append(i == 0 ? " on" : "").append("' id='q").append(i).append("'><p>")
                    .append(i + 1).append(". ").append(q.getQuestion()).append("</p>");
            String[] options = {q.getOption_1(), q.getOption_2(), q.getOption_3(), q.getOption_4(), q.getOption_5()};
            for (int o = 0; o < options.length; o++) {
                if (!TextUtils.isEmpty(options[o])) {
                    page.append("<label><input type='radio' name='q").append(i).append("' onclick=\"QuizBridge.answer('")
                            .append(q.getId()).append("','").append(o + 1).append("')\"> ").append(options[o]).append("</label>");
                }
            }
            page.append("</div>");
        }
        page.append("<button onclick='go(-1)'>Previous</button> <button onclick='go(1)'>Next</button> "
                + "<button onclick='QuizBridge.submit()'>Submit</button>"
                + "<script>var cur=0,n=").append(quizModel.getQuestion_bank().size()).append(";"
                + "function show(i){if(i<0||i>=n)return;document.getElementById('q'+cur).className='q';cur=i;document.getElementById('q'+i).className='q on';}"
                + "function go(d){show(cur+d);}</script></body></html>");
        webView.loadDataWithBaseURL(null, page.toString(), "text/html", "UTF-8", null);
        startedAt = System.currentTimeMillis();
        long millis = 60_000L * parseInt(quizModel.getBasic_info().getTime_in_mins());
        if (millis > 0) {
            countDownTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long left) {
                    timerText.setText(Helper.formatSeconds((int) (left / 1000)));
                }

                @Override
                public void onFinish() {
                    timerText.setText(Helper.formatSeconds(0));
                    submitAnswers();
                }
            }.start();
        }
    }

    /** Shows question n (from the question navigation). */
    public void showQuestion(int position) {
        webView.evaluateJavascript("show(" + position + ")", null);
    }

    public void submitAnswers() {
        if (submitted || quizModel == null) {
            return;
        }
        submitted = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        JSONArray list = new JSONArray();
        try {
            for (Map.Entry<String, String> e : answers.entrySet()) {
                list.put(new JSONObject().put("question_id", e.getKey()).put("answer", e.getValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserEncryptionModel model = quizRequest();
        model.setTest_series_id(quizModel.getBasic_info().getId());
        model.setAnswers(list.toString());
        model.setTime_spent(String.valueOf((System.currentTimeMillis() - startedAt) / 1000));
        progressBar.setVisibility(View.VISIBLE);
        AppController.getRetrofitInstance(WebInterface.class).API_SUBMIT_TEST_SERIES(encrypted(model))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progressBar.setVisibility(View.GONE);
                        JSONObject reply = decrypted(response);
                        if (reply != null && reply.optString("status").equals("true")) {
                            AppConstants.refreshQuizState = "true";
                            AppConstants.quizStartedFlag = "false";
                            showResult(reply.optJSONObject("data"));
                        } else {
                            submitted = false;
                            Toast.makeText(QuizWebView.this, reply == null ? getString(R.string.unable_to_load) : reply.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        submitted = false;
                        Toast.makeText(QuizWebView.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** The result page: marks out of the total, right, wrong and unanswered counts. */
    public void showResult(JSONObject result) {
        submitted = true;
        timerText.setText("");
        String page = "<html><body><h3>" + getString(R.string.quiz_result) + "</h3>"
                + "<p id='marks'>" + getString(R.string.scorecard_marks, result.optString("marks"), result.optString("total_marks")) + "</p>"
                + "<p>" + getString(R.string.scorecard_counts, result.optString("correct_count"), result.optString("incorrect_count")) + "</p>"
                + "<p>" + getString(R.string.quiz_not_attempted, result.optString("non_attempt")) + "</p></body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
    }

    @Override
    public void onBackPressed() {
        if (quizModel == null || submitted) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                .setMessage(R.string.quiz_leave_message)
                .setPositiveButton(R.string.quiz_submit, (d, w) -> submitAnswers())
                .setNegativeButton(R.string.quiz_continue, (d, w) -> d.dismiss())
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static RequestBody encrypted(UserEncryptionModel model) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), new Gson().toJson(model)));
    }

    private static JSONObject decrypted(Response<ResponseBody> response) {
        try {
            return new JSONObject(AES.decrypt(response.body().string(), AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
        } catch (Exception e) {
            return null;
        }
    }

    /** What the test page calls. */
    public class QuizBridge {
        @JavascriptInterface
        public void answer(final String questionId, final String option) {
            runOnUiThread(() -> {
                if (!submitted) {
                    answers.put(questionId, option);
                }
            });
        }

        @JavascriptInterface
        public void submit() {
            runOnUiThread(QuizWebView.this::submitAnswers);
        }
    }
}
