/*
 * Shows a list of experts for the user to follow at the end of registration, and sends them to the
 * feeds once they follow enough of them. The expert list comes from the cached master-hit data in
 * SharedPreference, or else from the "fanwall/master_hit/content" request, whose body carries the
 * user id from getAPIB. SuccessCallBack caches each usable response and either shows the experts,
 * asks again, or after three tries moves straight on to the feeds. The finish button checks the
 * follow count kept by the host PostActivity against the number of experts on offer.
 */
package app.telvofen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feeds.adapter.PeopleAdapter;
import app.ui.base.BaseFragment;
import app.util.AppHelpers;

import com.quarofen.app.R;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Response.MasterFeedsHitResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.feeds.activity.PostActivity;
import com.quarofen.app.model.People;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FollowExpertFragment extends BaseFragment {
    public PeopleAdapter expertAdapter;
    public MasterFeedsHitResponse masterHitResponse;
    public RecyclerView expertRecyclerView;
    public LinearLayoutManager layoutManager;
    public RelativeLayout finishButtonLayout;
    public TextView subtitleTextView;
    public ArrayList<People> experts;
    /**
     * Counts master-hit responses and errors over the fragment's lifetime; the success path stops
     * asking again once this reaches 3.
     */
    public int requestCount = 0;


    public FollowExpertFragment() {
    }

    public static FollowExpertFragment newInstance() {
        FollowExpertFragment fragment = new FollowExpertFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Stores the host in the activity field inherited from BaseFragment; the callbacks and the
        // finish button use that field.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_followanexpert, container, false);
    }


    @Override
    public Call<ResponseBody> getAPIB(String apiName, String message, WebInterface webInterface) {
        // Every request from this fragment sends only user_id, whatever apiName and message are
        // passed.
        return webInterface.API_FEED_CALL(apiName, ApiBody.of("user_id", Helper.getUserID()));
    }

    @Override
    public void ErrorCallBack(String error, String apiName, String title) {
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        switch (apiName) {
            case "fanwall/master_hit/content":
                // An error counts toward the three-try limit, but this path does not send another
                // request itself.
                requestCount++;
                break;

        }
    }

    @Override
    public void SuccessCallBack(JSONObject jsonObject, String apiName, String message, boolean isHit)
            throws JSONException {
        Gson mapper = new Gson();
        switch (apiName) {
            case "fanwall/master_hit/content":
                // retry up to three requests before moving on to the feeds
                requestCount++;
                // Any status other than the string "true" is passed to RetrofitResponse.GetApiData
                // with the response's auth_code and message, and no retry or navigation follows.
                if (jsonObject.optString("status").equals("true")) {
                    masterHitResponse = AppHelpers.parseJsonObjectField(jsonObject, "data", mapper, MasterFeedsHitResponse.class);
                    if (masterHitResponse != null && masterHitResponse.getExpert_list() != null) {
                        // The parsed data is cached even when its expert list is empty, so
                        // onViewCreated can reuse it next time.
                        SharedPreference.getInstance().setMasterHitData(masterHitResponse);
                        if (masterHitResponse.getExpert_list().size() > 0) {
                            showExperts();
                        } else if (requestCount < 3) {
                            requestApi("fanwall/master_hit/content", "", true, false, false);
                        } else {
                            Helper.GoToFeedsActivity(activity);
                            SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                        }
                    } else if (requestCount < 3) {
                        requestApi("fanwall/master_hit/content", "", true, false, false);
                    } else {
                        Helper.GoToFeedsActivity(activity);
                        SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                    }
                } else {
                    RetrofitResponse.GetApiData(activity,
                            jsonObject.optString("auth_code"),
                            jsonObject.optString("message"));
                }
                break;
        }
    }

    private void showExperts() {
        experts = masterHitResponse.getExpert_list();
        if (experts.size() > 0) {
            expertAdapter = new PeopleAdapter(experts, activity, "people_list_feeds_common", "list_expert_view_all", 1);
            expertRecyclerView.setAdapter(expertAdapter);
            expertRecyclerView.setVisibility(View.VISIBLE);
            // The subtitle asks for at most 5 follows. With 8 experts it asks for 5; with 3
            // experts it asks for 3.
            if (experts.size() > 5) {
                subtitleTextView.setText(String.format("Choose Minimum 5 experts for feeds"));
            } else {
                subtitleTextView.setText(String.format("Choose Minimum %s experts for feeds", experts.size()));
            }
        } else {
            // Needs expertRecyclerView to be bound already, so this runs only after onViewCreated
            // has found the views.
            expertRecyclerView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        expertRecyclerView = view.findViewById(R.id.followexpertRV);
        subtitleTextView = view.findViewById(R.id.subtitlefollowTV);
        finishButtonLayout = view.findViewById(R.id.finishbtnRL);

        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        expertRecyclerView.setLayoutManager(layoutManager);
        // Cached data is shown only when it has more than 5 experts; a cached list of exactly 5 or
        // fewer still triggers a fresh request.
        if (SharedPreference.getInstance().getMasterHitResponse() != null) {
            masterHitResponse = SharedPreference.getInstance().getMasterHitResponse();
            if (masterHitResponse != null && masterHitResponse.getExpert_list() != null) {
                if (masterHitResponse.getExpert_list().size() > 5) {
                    showExperts();
                } else {
                    requestApi("fanwall/master_hit/content", "", true, false, false);
                }
            } else {
                requestApi("fanwall/master_hit/content", "", true, false, false);
            }
        } else {
            requestApi("fanwall/master_hit/content", "", true, false, false);
        }

        finishButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 5 or more experts on offer, the user has to follow at least 5 of them,
                // counted by PostActivity.expertFollowing. The activity cast fails if the host is
                // any other type.
                if (masterHitResponse != null && masterHitResponse.getExpert_list() != null && masterHitResponse.getExpert_list().size() >= 5) {
                    if (((PostActivity) activity).expertFollowing >= 5) {
                        Helper.GoToFeedsActivity(activity);
                        SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                    } else {
                        Toast.makeText(activity, "Please follow atleast 5 experts", Toast.LENGTH_SHORT).show();
                    }

                } else if (masterHitResponse != null && masterHitResponse.getExpert_list() != null) {
                    if (((PostActivity) activity).expertFollowing >= masterHitResponse.getExpert_list().size()) {
                        Helper.GoToFeedsActivity(activity);
                        SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                    } else {
                        Toast.makeText(activity, "Please follow atleast " + masterHitResponse.getExpert_list().size() + " experts", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });


    }


}
