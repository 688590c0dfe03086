/*
 * Lists quiz posts, each showing a title, age, coins, attempt count, a bookmark icon and a start
 * label that depends on the quiz state. The adapter is itself the NetworkCall callback. A row tap
 * first stores quiz_id, and a bookmark tap stores selectedPost, selectedPosition and
 * selectedHolder; getAPIB builds the request body from these fields. SuccessCallBack dispatches on
 * the service name. A bookmark reply updates the stored holder's icon and the stored item's flag.
 * A quiz reply is parsed into a QuizModel and starts QuizWebView. Because these fields are shared
 * by all rows, a later tap replaces what any reply handled afterwards refers to.
 */
package app.nordenix.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.customviews.QuizWebView;
import com.quarofen.app.model.Courses.quiz.QuizModel;
import com.quarofen.app.model.Courses.quiz.Quiz_Basic_Info;

import app.util.AppHelpers;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.QuizViewHolder> implements NetworkCall.MyNetworkCallBack {

    public ArrayList<PostResponse> items;
    public Context context;
    /**
     * Post from the last bookmark tap. It also supplies post_id to every request body this adapter
     * builds, including quiz requests.
     */
    public PostResponse selectedPost;
    /**
     * Adapter position read at the last bookmark tap. The reply uses it to index into items.
     */
    public int selectedPosition;
    /**
     * Holder recovered from the tapped icon's tag. The reply changes this holder's icon.
     */
    public QuizViewHolder selectedHolder;
    /**
     * Quiz id from the last row tap, sent as test_series_id.
     */
    private String quiz_id;


    public QuizAdapter(Context context, ArrayList<PostResponse> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the item root's layout parameters are not resolved
        // against the RecyclerView.
        return new QuizViewHolder(LayoutInflater.from(context).inflate(R.layout.ibt_single_item_quiz, null));
    }

    @Override
    public void onBindViewHolder(QuizViewHolder quizViewHolder, int i) {
        quizViewHolder.bind(i, items.get(i));
        // The tag lets the bookmark click listener get the holder back from the tapped view.
        quizViewHolder.bookmarkIcon.setTag(quizViewHolder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class QuizViewHolder extends RecyclerView.ViewHolder {
        public TextView title, dateText, startText;
        public LinearLayout startLayout;
        public ImageView bookmarkIcon, shareIcon, startIcon;
        public RelativeLayout mainLayout;
        private final TextView quizAttempts;
        private final TextView quizCoins;
        /**
         * Start label as defined in the layout, kept so a reused row can be reset to it.
         */
        private CharSequence defaultStartText;

        public QuizViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.quiztitleTV);
            dateText = itemView.findViewById(R.id.ibt_single_vd_tv_day);
            mainLayout = itemView.findViewById(R.id.mainParentLL);
            startLayout = itemView.findViewById(R.id.quiz_startLL);
            startIcon = itemView.findViewById(R.id.quiz_start_IV);
            bookmarkIcon = itemView.findViewById(R.id.ibt_single_vd_iv_bookmark);
            shareIcon = itemView.findViewById(R.id.ibt_single_vd_iv_share);
            startText = itemView.findViewById(R.id.quiz_start_TV);
            // Captured in the constructor, before any bind has changed the text.
            defaultStartText = startText.getText();
            quizAttempts=itemView.findViewById(R.id.quizAttempts);
            quizCoins=itemView.findViewById(R.id.quizCoins);
        }

        public void bind(int i, PostResponse postResponse) {
            title.setText(postResponse.getPost_headline());
            dateText.setText(DateUtils.getRelativeTimeSpanString(Long.parseLong(postResponse.getCreation_time())));
            quizCoins.setText(postResponse.getQuiz_coins());
            // An attempt count of "0" or "1" takes the singular string and anything else takes the
            // plural. Example: "2" gives "2" followed by the attempts string. The count must not
            // be null.
            quizAttempts.setText(String.format("%s %s",postResponse.getQuiz_attempt(),((postResponse.getQuiz_attempt().equals("0") ||postResponse.getQuiz_attempt().equals("1"))?context.getResources().getString(R.string.attempt):context.getResources().getString(R.string.attempts))));
            // Set on every bind because holders are reused across posts.
            bookmarkIcon.setImageResource((postResponse.is_bookmarked()) ?
                    R.mipmap.yellowbookmarked : R.drawable.ibt_bookmark);
            // State "1" shows view results and "0" shows resume. Any other state shows the start
            // text from the layout.
            if(postResponse.getState().equals("1")) {
                startText.setText(context.getResources().getString(R.string.view_results));
            }else if(postResponse.getState().equals("0")) {
                startText.setText(context.getResources().getString(R.string.resume_quiz));
            }else {
                startText.setText(defaultStartText);
            }
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored on the adapter because getAPIB reads it to build the request body.
                    quiz_id = postResponse.getQuiz_id();
                    new NetworkCall(QuizAdapter.this, context).NetworkAPICall("courses/test_series/get_test_series_with_id", "", true);
                }
            });
            bookmarkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedPost = postResponse;
                    // The position is read at tap time rather than the bind index, so a row that
                    // has moved still points at its current item. A tap while the row is being
                    // removed (NO_POSITION) is ignored above.
                    selectedPosition = getAdapterPosition();
                    selectedHolder = (QuizViewHolder) v.getTag();
                    // The endpoint follows the item's current flag: a bookmarked post is removed,
                    // any other post is added.
                    new NetworkCall(QuizAdapter.this, context).NetworkAPICall(postResponse.is_bookmarked() ? "user/post_bookmarks/remove_from_bookmarks" : "user/post_bookmarks/add_to_bookmarks", "", false);
                }
            });
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the adapter's context to be an Activity.
                    Helper.shareContentExternally(postResponse.getId(), postResponse.getPost_headline(), (Activity) context);
                }
            });
        }
    }

    /**
     * A value of 1 marks the selected row as bookmarked and any other value unmarks it. Both the
     * stored holder's icon and the item at selectedPosition change, so a later bind shows the same
     * state.
     */
    public void updateBookmarkIcon(int i) {
        if (i == 1) {
            selectedHolder.bookmarkIcon.setImageResource(R.mipmap.yellowbookmarked);
            items.get(selectedPosition).setIs_bookmarked(true);
        } else {
            selectedHolder.bookmarkIcon.setImageResource(R.drawable.ibt_bookmark);
            items.get(selectedPosition).setIs_bookmarked(false);
        }
    }

    @Override
    public void ErrorCallBack(String error, String servicename, String tag) {
        // Shows the raw error text for every service, and no row state is changed.
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SuccessCallBack(JSONObject jsonObject, String servicename, String tag, boolean isCacheResponse) throws JSONException {
        // status is compared as the string "true". For an add reply, any other status does
        // nothing.
        if (servicename.equals("user/post_bookmarks/add_to_bookmarks")) {
            if (jsonObject.optString("status").equals("true")) {
                updateBookmarkIcon(1);
                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } else if (servicename.equals("user/post_bookmarks/remove_from_bookmarks")) {
            if (jsonObject.optString("status").equals("true")) {
                items.get(selectedPosition).setIs_bookmarked(false);
                PostResponse bookmarkResponse = AppHelpers.parseJsonObjectField(jsonObject, "data", new Gson(), PostResponse.class);
                updateBookmarkIcon(0);
                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            } else {
                // A status other than "true" passes the reply's auth_code and message to
                // RetrofitResponse.GetApiData.
                RetrofitResponse.GetApiData(context, jsonObject.optString("auth_code"), jsonObject.optString("message"));
            }

        } else if (servicename.equals("courses/test_series/get_test_series_with_id")) {
            if (jsonObject.optString("status").equals("true")) {
                Gson parser = new Gson();
                // getJSONObject throws JSONException if "data" is missing or is not an object; the
                // method passes that exception on.
                QuizModel quizModel = parser.fromJson(jsonObject.getJSONObject("data").toString(), QuizModel.class);
                Intent intent = new Intent(context, QuizWebView.class);
                // The quiz's basic-info id is sent under "quiz_status", along with status false
                // and the saved language preference as "id".
                intent.putExtra("quiz_status",quizModel.getBasic_info().getId());
                intent.putExtra("status",false);
                intent.putExtra("id", SharedPreference.getInstance().getInt("language"));
                context.startActivity(intent);
            } else {
                RetrofitResponse.GetApiData(context, jsonObject.optString("auth_code"), jsonObject.optString("message"));
            }
        }
    }

    @Override
    public Call<ResponseBody> getAPIB(String servicename, String parameter, WebInterface apiInterface) {
        // the quiz tapped, or the post whose bookmark was tapped
        return apiInterface.API_FEED_CALL(servicename, ApiBody.of("user_id", Helper.getUserID(), "test_series_id", quiz_id, "post_id", selectedPost == null ? "" : selectedPost.getId()));
    }

    /**
     * Builds a no-title dialog that closes on an outside touch and shows the quiz's name, marking
     * scheme, question count, total marks and time. Its start button launches QuizWebView with the
     * same extras that SuccessCallBack uses, then dismisses the dialog.
     */
    private void showBasicInfoDialog(final QuizModel quizModel) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.popup_basicinfo_quiz, null, false);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.show();
        Quiz_Basic_Info quiz_basic_info = quizModel.getBasic_info();
        RelativeLayout dialood = dialogView.findViewById(R.id.basicInfoDialogLL);
        TextView titleTV = dialogView.findViewById(R.id.quizTitleTV);
        ImageView image = dialogView.findViewById(R.id.quizImageIV);
        TextView marksPerQutTV = dialogView.findViewById(R.id.marksCorrectValueTV);
        TextView negitiveMaring = dialogView.findViewById(R.id.marksWrongValueTV);
        TextView TotalMarks = dialogView.findViewById(R.id.marksTextValueTV);
        TextView TotalQuestions = dialogView.findViewById(R.id.numQuesValueTV);
        TextView TotalTime = dialogView.findViewById(R.id.quizTimeValueTV);
        TextView re_attempt_tv = dialogView.findViewById(R.id.remarksTV);
        Button startBtn = dialogView.findViewById(R.id.startQuizBtn);

        // The remark line is made visible only when the saved re_attempt flag is true. Otherwise
        // it keeps the visibility set in the layout.
        if (SharedPreference.getInstance().getBoolean("re_attempt")) {
            re_attempt_tv.setVisibility(View.VISIBLE);
        }
        titleTV.setText(quiz_basic_info.getTest_series_name());
        marksPerQutTV.setText(quiz_basic_info.getMarks_per_question());
        negitiveMaring.setText(quiz_basic_info.getNegative_marking());
        TotalQuestions.setText(quiz_basic_info.getTotal_questions());
        TotalMarks.setText(quiz_basic_info.getTotal_marks());
        TotalTime.setText(quiz_basic_info.getTime_in_mins());
        startBtn.setTag(quizModel);

        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuizWebView.class);
                intent.putExtra("quiz_status",quizModel.getBasic_info().getId());
                intent.putExtra("status",false);
                intent.putExtra("id", SharedPreference.getInstance().getInt("language"));
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
    }

}
