/*
 * Shows a list of questions, each with a bookmark checkbox, and keeps a "bookmarked/total" label
 * up to date. A checkbox tap copies that question's config ID, bookmark ID, position and status
 * into shared fields. It then calls sendBookmark, which posts an encrypted request. On a "true"
 * status, applyBookmarkResult stores the new bookmark ID on the question, refreshes the row and
 * recounts the label. SuccessCallBack routes NetworkCall replies for the bookmark URL to the same
 * method. The shared fields hold one pending tap, so a second tap before the reply replaces them.
 */
package app.testseries.adapters;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.objectivetestsries.pojo.QuestionAns;

import app.course.curriculum.view.ProgressDialog2;
import app.ui.reorder.ItemClickListener;
import app.util.AppHelpers;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionAnsAdapter extends RecyclerView.Adapter<QuestionAnsAdapter.QuestionAnsViewHolder> implements NetworkCall.MyNetworkCallBack {

    private static final String TAG = "QuesAnsAdapter";

    public class QuestionAnsViewHolder extends RecyclerView.ViewHolder {

        /**
         * The upload button is hidden as soon as the row is created, and again on every bind.
         */
        public QuestionAnsViewHolder(View view) {
            super(view);
            questionIdView = view.findViewById(R.id.quesId);
            questionText = view.findViewById(R.id.name);
            bookmarkCheck = view.findViewById(R.id.bookmark);
            uploadButton = (Button) view.findViewById(R.id.uploadanswer);
            uploadButton.setVisibility(View.GONE);
        }


        public AppCompatCheckBox bookmarkCheck;
        public TextView questionIdView, questionText;
        public Button uploadButton;

    }

    /**
     * The count label is filled immediately, so it is correct before the first row binds.
     * NetworkCall is built with this adapter as its callback.
     */
    public QuestionAnsAdapter(Activity activity, ArrayList<QuestionAns> ques, String testId, String filterValue, TextView quesCount) {
        this.activity = activity;
        this.questions = ques;
        this.testId = testId;
        this.filterValue = filterValue;
        this.questionCountView = quesCount;
        networkCall = new NetworkCall(this, activity);
        updateQuestionCount(questions);
    }

    public ItemClickListener listener;
    public String filterValue;
    public ArrayList<QuestionAns> questions;
    public Activity activity;
    public String configId, bookmarkId, testId;
    public TextView questionCountView;
    /**
     * Index of the row last tapped; applyBookmarkResult updates and refreshes this row.
     */
    public int position;
    /**
     * 0 when the tapped question was not bookmarked at tap time, 1 otherwise.
     */
    public int bookmarkStatus;
    public NetworkCall networkCall;

    public static void triggerBookmark(QuestionAnsAdapter adapter) {
        adapter.sendBookmark();
    }

    private void sendBookmark() {
        // The dialog opens before the connectivity check, so each exit path closes it: the offline
        // branch, onFailure, and the start of onResponse.
        final ProgressDialog2 pDialog=new ProgressDialog2(activity);
        pDialog.show();
        if(Helper.isNetworkConnected(activity)){
            WebInterface providerInterface = AppController.getRetrofitInstance(WebInterface.class);
            final UserEncryptionModel encryptionModel = new UserEncryptionModel();
            encryptionModel.setUser_id(Helper.getUserID());
            encryptionModel.setTest_id(testId);
            encryptionModel.setConfig_id(configId);
            encryptionModel.setBookmark_id(bookmarkId);
            String json = new Gson().toJson(encryptionModel);

            // The model is serialized by Gson and AES-encrypted with a key and vector derived from
            // Constent.tokenFromJNI(). The reply is decrypted with the same pair.
            Call<ResponseBody> call=providerInterface.addQuesAnsBookmark(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
                    pDialog.cancel();
                    // With no body, the dialog is closed and nothing else happens.
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            String jsonBody = response.body().string();
                            try {
                                jsonObject = new JSONObject(AES.decrypt(jsonBody, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                jsonObject.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Any read, decrypt or parse failure leaves jsonObject null and ends with
                        // the security toast.
                        if (jsonObject == null) {
                            Helper.showToastSecurity(activity);
                            return;
                        }
                        String status = jsonObject.optString("status");
                        if (status.equals("true") ) {
                            // The status passed is the one captured at tap time, not a value read
                            // from the reply.
                            applyBookmarkResult(bookmarkStatus, jsonObject);
                        } else {
                            pDialog.cancel();
                            RetrofitResponse.GetApiData(activity,jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    pDialog.cancel();
                    Toast.makeText(QuestionAnsAdapter.this.activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
         }else {
            pDialog.cancel();
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void ErrorCallBack(String message, String url, String Hot) {

    }

    /**
     * Example: a question stored as "0" is tapped, so bookmarkStatus is 0. A reply with
     * bookmark_id "57" stores "57", the rebind checks the box, and the count rises by one. A
     * second tap gives status 1, which stores "0". The bookmarkStatus parameter shadows the field
     * of the same name.
     */
    public void applyBookmarkResult(int bookmarkStatus, JSONObject jsonObject) {
        // "0" marks a question that is not bookmarked
        bookmarkId = bookmarkStatus == 0 ? jsonObject.optJSONObject("data").optString("bookmark_id") : "0";
        questions.get(position).setIsBookmaked(bookmarkId);
        notifyItemChanged(position);
        updateQuestionCount(questions);
    }

    @Override
    public void onBindViewHolder(QuestionAnsViewHolder holder, final int position) {
        final QuestionAns question = questions.get(position);
        // Labels count from one: position 0 shows "Q1".
        holder.questionIdView.setText("Q"+String.valueOf(position + 1));
        Spanned question1Text, question2Text;
        final int sdkVersion = Build.VERSION.SDK_INT;
        // API 24 and above take the mode flag, while older versions use the single-argument form.
        if (sdkVersion >= Build.VERSION_CODES.N) {
            question1Text = Html.fromHtml(question.getQuestion1().trim(), Html.FROM_HTML_MODE_LEGACY);
            question2Text = Html.fromHtml(question.getQuestion2().trim(), Html.FROM_HTML_MODE_LEGACY);
        } else {
            question1Text = Html.fromHtml(question.getQuestion1().trim());
            question2Text = Html.fromHtml(question.getQuestion2().trim());
        }
        // question2 is shown above question1, joined by a newline. String.valueOf turns each
        // Spanned into plain text, so HTML styling is not kept in what is set.
        String fullQuestion=String.valueOf(question2Text)+"\n"+String.valueOf(question1Text);
        holder.questionText.setText(fullQuestion);
        holder.questionText.setMovementMethod(LinkMovementMethod.getInstance());
        holder.questionText.setLinkTextColor(activity.getResources().getColor(R.color.blue));
        // Any value other than "0" counts as bookmarked and checks the box.
        if(question.getIsBookmaked().equals("0")) {
            holder.bookmarkCheck.setChecked(false);
        }else{
            holder.bookmarkCheck.setChecked(true);
        }
        holder.uploadButton.setVisibility(View.GONE);

        holder.uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Bookmarking is enabled only when filterValue is empty, so any filter disables every
        // checkbox.
        if (filterValue.equalsIgnoreCase("")) {
            holder.bookmarkCheck.setEnabled(true);
        } else {
            holder.bookmarkCheck.setEnabled(false);
        }

        holder.bookmarkCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's data goes into fields rather than parameters, because sendBookmark and
                // its callbacks read these fields after the request returns.
                configId = question.getConfigId();
                bookmarkId = question.getIsBookmaked();
                QuestionAnsAdapter.this.position = position;
                bookmarkStatus = question.getIsBookmaked().equalsIgnoreCase("0") ? 0 : 1;
                QuestionAnsAdapter.triggerBookmark(QuestionAnsAdapter.this);
            }
        });



    }

    @Override
    public QuestionAnsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.question_ans_paper, null);
        return new QuestionAnsViewHolder(view);
    }

    /**
     * Example: 10 questions, 3 of them not "0", sets "Question Count : 3/10". An empty list gives
     * "0/0".
     */
    public void updateQuestionCount(ArrayList<QuestionAns> questions) {
        int questionCount = 0;
        int bookmarkedQuestion = 0;
        for (QuestionAns ques : questions) {
            questionCount++;
            if (!ques.getIsBookmaked().equalsIgnoreCase("0")) {
               bookmarkedQuestion++;
            }
        }
        String questionCountText="Question Count : " + bookmarkedQuestion + "/" + questionCount;
        questionCountView.setText(questionCountText);
    }

    @Override
    public int getItemCount() {
        return questions.size();

    }

    @Override
    public Call<ResponseBody> getAPIB(String url, String Hot, WebInterface webInterface) {
        return null;
    }

    @Override
    public void SuccessCallBack(JSONObject response, String url, String Hot, boolean status) throws JSONException {
        // Only the bookmark URL is acted on, using the same applyBookmarkResult as the Retrofit
        // path. A status other than "true" there shows a generic error toast, and other URLs are
        // ignored.
        switch (url) {
            case "courses/test_series/bookmark_question":
                String boomarkResponse = response.optString("status");
                if (boomarkResponse.equals("true")) {
                    applyBookmarkResult(bookmarkStatus, response);
                } else {
                    AppHelpers.showToast(activity, R.string.something_went_wrong, activity, Toast.LENGTH_SHORT);
                }
                break;
        }
    }

}
