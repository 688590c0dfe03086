/*
 * Shows a mentor eligibility table once the user taps the check button. The click sends the
 * set_mentor request, getAPIB supplies its body with the current user id, and SuccessCallBack
 * turns the returned data into a Mentor and fills four achieved-versus-required rows. The error
 * views are hidden and the table shown only after a response whose status is the string "true";
 * any other response, and ErrorCallBack, leave the screen as it was. Views are bound in
 * onViewCreated and hostActivity in onCreate, both before any click can arrive.
 */
package app.telvofen;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.base.BaseFragment;

import com.quarofen.app.R;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.Mentor;

import java.util.Objects;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MentorEligibilityFragment extends BaseFragment implements View.OnClickListener {

    public LinearLayout tableLayout;
    public LinearLayout parentLayout;
    public Button checkEligibilityButton;
    public RelativeLayout errorLayout;
    public CardView errorCard;
    public Activity hostActivity;

    /**
     * Clears the table first so repeated checks replace rather than append rows; indices 0 to 3
     * each map to one metric in createMentorRow.
     */
    private void addMentorViews(Mentor mentor) {
        tableLayout.removeAllViews();
        for (int i = 0; i < 4; i++) {
            tableLayout.addView(createMentorRow(mentor, i));
        }
    }

    private RelativeLayout createMentorRow(Mentor mentor, int index) {
        // Inflates with hostActivity, so rows can only be built after onCreate has assigned it.
        RelativeLayout linearLayout = (RelativeLayout) View.inflate(hostActivity, R.layout.table_mentor_view, null);
        TextView title = (TextView) linearLayout.findViewById(R.id.title);
        TextView achievedTv = (TextView) linearLayout.findViewById(R.id.achievedTV);
        TextView requiredTv = (TextView) linearLayout.findViewById(R.id.requiredTV);

        // Each index picks one metric and its target; an index outside 0 to 3 would return the row
        // with the layout's default texts.
        switch (index) {
            case 0:
                title.setText("Number of Followers");
                achievedTv.setText(mentor.getGet_follow());
                requiredTv.setText(mentor.getGet_follow_target());
                break;
            case 1:
                title.setText("Likes on your post");
                achievedTv.setText(mentor.getGet_like());
                requiredTv.setText(mentor.getGet_like_target());
                break;
            case 2:
                title.setText("Number of Queries\nDoubts Answered");
                achievedTv.setText(mentor.getGet_queries());
                requiredTv.setText(mentor.getGet_queries_target());
                break;
            case 3:
                title.setText("Comments on your comments");
                achievedTv.setText(mentor.getGet_comment());
                requiredTv.setText(mentor.getGet_comment_target());
                break;
        }
        return linearLayout;
    }

    public static MentorEligibilityFragment newInstance() {
        return new MentorEligibilityFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for createMentorRow, which inflates rows with it long after this callback has run.
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mentor_eligibility, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tableLayout = view.findViewById(R.id.tableLL);
        parentLayout = view.findViewById(R.id.tableParentLL);
        errorLayout = view.findViewById(R.id.mentorErrorRL);
        checkEligibilityButton = view.findViewById(R.id.checkEligibilityBtn);
        errorCard = view.findViewById(R.id.mentorErrorCV);
        // Clicks on the button are routed to onClick below, where it is the only handled view.
        checkEligibilityButton.setOnClickListener(this);
    }

    @Override
    public void ErrorCallBack(String errorCode, String api, String errorMsg) {

    }

    @Override
    public void SuccessCallBack(JSONObject response, String api, String callBack, boolean status) throws JSONException {
        Gson jsonMapper = new Gson();
        // Dispatches by endpoint string, which must match the one passed to requestApi in onClick;
        // other endpoints are ignored.
        switch (api) {
            case "user/registration/set_mentor":
                if (response.optString("status").equals("true")) {
                    // The data object is turned back into a JSON string so Gson can map its fields
                    // onto Mentor; getJSONObject throws JSONException if data is missing or not an
                    // object.
                    Mentor mentor = jsonMapper.fromJson(response.getJSONObject("data").toString(), Mentor.class);
                    parentLayout.setVisibility(View.VISIBLE);
                    errorCard.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    addMentorViews(mentor);
                }
                break;
        }
    }

    @Override
    public Call<ResponseBody> getAPIB(String api, String apiMethod, WebInterface webRequest) {
        // A null endpoint fails here with NullPointerException before any request is built.
        Objects.requireNonNull(api);
        return webRequest.API_FEED_CALL(api, ApiBody.of("user_id", Helper.getUserID()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkEligibilityBtn:
                requestApi("user/registration/set_mentor", "", true, false, false);
                break;
        }
    }
}
