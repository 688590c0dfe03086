/*
 * Lists quiz entries, keeps their bookmark state and, on a tap, fetches the test series details
 * before opening the quiz in a web view. Click handlers send no request themselves. They store the
 * tapped row's position (and, for bookmarks, the file and holder) in adapter fields, then start a
 * NetworkCall with this adapter as its callback. getAPIB builds the request body from
 * items.get(position), and SuccessCallBack switches on the endpoint tag to handle the reply.
 * Because these fields are shared, a second tap before a reply arrives replaces the position and
 * holder that the first reply will use.
 */
package app.courses.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.QuizActivity;
import com.quarofen.app.customviews.QuizWebView;
import com.quarofen.app.model.Courses.Curriculam;
import com.quarofen.app.model.Courses.quiz.QuizModel;
import com.quarofen.app.model.Courses.quiz.Quiz_Basic_Info;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import app.ui.base.AppConstants;

public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.QuizHolder> implements NetworkCall.MyNetworkCallBack {

    public Context context;
    public ArrayList<Curriculam.File_meta> items;
    /**
     * Holds the tapped row's link, set just before the details request.
     */
    public String link;
    /**
     * The file whose bookmark icon was tapped last.
     */
    public Curriculam.File_meta selectedFile;
    /**
     * Adapter position of the last tapped row. getAPIB, updateBookmark and the details reply all
     * index items with it.
     */
    public int position;
    /**
     * Holder whose bookmark icon is redrawn after a bookmark reply. It is read back from the
     * icon's tag.
     */
    public QuizHolder selectedHolder;

    public QuizAdapter(Context context, ArrayList<Curriculam.File_meta> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull QuizHolder holder, int position) {
        holder.bind(items.get(position));
        // Tagging the icon with its holder lets the click listener recover the holder from the
        // clicked view alone.
        holder.bookmarkIcon.setTag(holder);
    }

    @NonNull
    @Override
    public QuizHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuizHolder(View.inflate(context, R.layout.ibt_single_item_quiz, null));
    }

    public class QuizHolder extends RecyclerView.ViewHolder {

        public TextView titleView, dayView, startText, coinsText, attemptsText;
        public ImageView bookmarkIcon;
        public ImageView thumbnail;
        public ImageView shareIcon;
        public RelativeLayout container;
        public LinearLayout startLayout;
        /**
         * Start text as it comes from the layout, captured before any bind overwrites it. Recycled
         * rows restore it for states other than "1" and "0".
         */
        private CharSequence defaultStartText;

        public QuizHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.quiztitleTV);
            container = (RelativeLayout) itemView.findViewById(R.id.quizRL);
            dayView = (TextView) itemView.findViewById(R.id.ibt_single_vd_tv_day);
            startLayout = (LinearLayout) itemView.findViewById(R.id.quiz_startLL);
            bookmarkIcon = (ImageView) itemView.findViewById(R.id.ibt_single_vd_iv_bookmark);
            shareIcon = (ImageView) itemView.findViewById(R.id.ibt_single_vd_iv_share);
            startText = (TextView) itemView.findViewById(R.id.quiz_start_TV);
            defaultStartText = startText.getText();
            coinsText = (TextView) itemView.findViewById(R.id.quizCoins);
            attemptsText = (TextView) itemView.findViewById(R.id.quizAttempts);
            // The day label is hidden in every row.
            dayView.setVisibility(View.GONE);

        }


        public void bind(Curriculam.File_meta file) {

            titleView.setText(file.getTitle());

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    link = file.getLink();
                    position = getAdapterPosition();
                    NetworkCall networkCall = new NetworkCall(QuizAdapter.this, context);
                    // The tag is both the endpoint path and the key that SuccessCallBack switches
                    // on. jsonParams is empty because getAPIB builds the body itself.
                    networkCall.NetworkAPICall("courses/test_series/get_test_series_with_id", "", true);
                }
            });

            bookmarkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedFile = file;
                    position = getAdapterPosition();
                    selectedHolder = (QuizHolder) v.getTag();

                    // Compares against the string "true". A bookmarked row sends the remove
                    // request and any other value sends the add request.
                    String networkCallLink = file.isIs_bookmarked().equals("true") ? "user/post_bookmarks/remove_from_bookmarks" : "user/post_bookmarks/add_to_bookmarks";
                    NetworkCall networkCall = new NetworkCall(QuizAdapter.this, context);
                    networkCall.NetworkAPICall(networkCallLink, "", true);
                }
            });

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Helper.shareContentExternally(file.getId(), file.getDescription(), (Activity) context);
                }
            });

            bookmarkIcon.setImageResource(file.isIs_bookmarked().equals("true") ? R.mipmap.yellowbookmarked : R.drawable.ibt_bookmark);
            // Both icons are hidden in every row, although their images and listeners are still
            // set above.
            bookmarkIcon.setVisibility(View.GONE);
            shareIcon.setVisibility(View.GONE);

            // "1" shows the view-results text and "0" shows the resume text. Any other state
            // shows the start text from the layout.
            if (file.getState().equals("1"))
                startText.setText(context.getResources().getString(R.string.view_results));
            else if (file.getState().equals("0"))
                startText.setText(context.getResources().getString(R.string.resume_quiz));
            else
                startText.setText(defaultStartText);
            coinsText.setText(file.getQuiz_coins());
            // The singular label is used for "0" and "1": "1" gives "1 Attempt" and "3" gives "3
            // Attempts".
            attemptsText.setText(String.format("%s %s", file.getQuiz_attempt(), file.getQuiz_attempt().equals("0") || file.getQuiz_attempt().equals("1") ?
                    "Attempt" : "Attempts"));
        }
    }

    @Override
    public void SuccessCallBack(JSONObject jsonObject, String tag, String urlCount, boolean showProgress) throws JSONException {

        switch (tag) {
            case "user/post_bookmarks/add_to_bookmarks":
                // A failed add shows nothing. The other two cases pass auth_code and message to
                // RetrofitResponse.GetApiData.
                if (jsonObject.optString("status").equals("true")) {
                    updateBookmark(1);
                    Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                }
                break;
            case "user/post_bookmarks/remove_from_bookmarks":
                if (jsonObject.optString("status").equals("true")) {
                    items.get(position).setIs_bookmarked("false");
                    updateBookmark(0);
                    Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    RetrofitResponse.GetApiData(context, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                }
                break;
            case "courses/test_series/get_test_series_with_id":
                if (jsonObject.optString("status").equals("true")) {
                    // The "data" object is parsed with Gson into a QuizModel. Only its basic info
                    // id is forwarded.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    QuizModel quizModel = new com.google.gson.Gson().fromJson(dataObject.toString(), QuizModel.class);
                    // Puts the tapped row's position in a static shared across the app before the
                    // quiz opens.
                    AppConstants.quizPosition = position;
                    Intent intent = new Intent(context, QuizWebView.class);
                    intent.putExtra("quiz_status", quizModel.getBasic_info().getId());
                    intent.putExtra("status", false);
                    // The "id" extra carries the "language" int from shared preferences.
                    intent.putExtra("id", SharedPreference.getInstance().getInt("language"));
                    context.startActivity(intent);
                    return;
                } else {
                    RetrofitResponse.GetApiData(context, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                }
                break;
        }
    }

    /**
     * 1 draws the filled bookmark and stores "true". Any other value draws the outline and stores
     * "false". Both branches rely on selectedHolder and position from the last bookmark tap, so
     * they must be set before a reply arrives.
     */
    public void updateBookmark(int value) {
        if (value == 1) {
            selectedHolder.bookmarkIcon.setImageResource(R.mipmap.yellowbookmarked);
            items.get(position).setIs_bookmarked("true");
        } else {
            selectedHolder.bookmarkIcon.setImageResource(R.drawable.ibt_bookmark);
            items.get(position).setIs_bookmarked("false");
        }
    }

    @Override
    public void ErrorCallBack(String error, String tag, String urlCount) {

    }

    @Override
    public Call<ResponseBody> getAPIB(String tag, String jsonParams, WebInterface webInterfaceB) {
        // the row clicked last
        return webInterfaceB.API_FEED_CALL(tag, ApiBody.of("user_id", Helper.getUserID(), "test_series_id", items.get(position).getId()));
    }

    /**
     * Builds and shows a dialog with the quiz's marking scheme, question count and time. Its start
     * button opens QuizActivity in "test_series" mode with the whole QuizModel.
     */
    private void showBasicInfoDialog(QuizModel quizModel) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View basicInfoLayout = inflater.inflate(R.layout.popup_basicinfo_quiz, null, false);

        final Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(basicInfoLayout);
        dialog.show();

        Quiz_Basic_Info info = quizModel.getBasic_info();

        RelativeLayout container = (RelativeLayout) basicInfoLayout.findViewById(R.id.basicInfoDialogLL);
        TextView title = (TextView) basicInfoLayout.findViewById(R.id.quizTitleTV);
        ImageView quizImage = (ImageView) basicInfoLayout.findViewById(R.id.quizImageIV);
        TextView marksPerQues = (TextView) basicInfoLayout.findViewById(R.id.marksCorrectValueTV);
        TextView negativeMarks = (TextView) basicInfoLayout.findViewById(R.id.marksWrongValueTV);
        TextView totalMarks = (TextView) basicInfoLayout.findViewById(R.id.marksTextValueTV);
        TextView totalques = (TextView) basicInfoLayout.findViewById(R.id.numQuesValueTV);
        TextView timeInMins = (TextView) basicInfoLayout.findViewById(R.id.quizTimeValueTV);
        TextView remarks = (TextView) basicInfoLayout.findViewById(R.id.remarksTV);
        Button startQuizBtn = (Button) basicInfoLayout.findViewById(R.id.startQuizBtn);
        // Remarks are shown only when the "re_attempt" preference is true. Otherwise they keep the
        // layout's visibility.
        if (SharedPreference.getInstance().getBoolean("re_attempt"))
            remarks.setVisibility(View.VISIBLE);
        title.setText(info.getTest_series_name());
        marksPerQues.setText(info.getMarks_per_question());
        negativeMarks.setText(info.getNegative_marking());
        totalques.setText(info.getTotal_questions());
        totalMarks.setText(info.getTotal_marks());
        timeInMins.setText(info.getTime_in_mins());

        startQuizBtn.setTag(quizModel);
        // The listener uses the captured quizModel directly rather than the button's tag, then
        // closes the dialog after starting the activity.
        startQuizBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuizActivity.class);
                intent.putExtra("frag_type", "test_series");
                intent.putExtra("test_series", quizModel);
                intent.putExtra("Practice", "");
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
    }
}
