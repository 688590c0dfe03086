/*
 * Settings screen that loads the user's notification preferences from the server into switches,
 * sends one edit request per toggle, clears chosen categories of downloaded media, and opens the
 * terms and privacy pages. onViewCreated finds the views and requests the settings;
 * SuccessCallBack parses the reply, and bindNotificationSettings sets the switches and only then
 * attaches their listeners. Each toggle stores its server key and new state in selectedKey and
 * notificationEnabled, which getAPIB reads to build the request body. The offline dialog shares
 * the offlineDialog and offlineAdapter fields with the bottom card's click handler and with
 * removeSelectedOfflineData.
 */
package app.telvofen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Response.NotificationSettingsResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.OfflineData.eMedicozDownloadManager;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.User;
import com.quarofen.app.model.offlineData;

import app.feeds.adapter.OfflineDataAdapter;
import app.ui.base.BaseFragment;
import app.util.AppHelpers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AppSettingsFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public Activity activity;
    public User loggedInUser;
    public Switch commentSwitch, tagSwitch, likeSwitch, adminSwitch, followSwitch,liveSwitch;
    /**
     * New state of the switch toggled last, sent by getAPIB as status "1" or "0".
     */
    public boolean notificationEnabled;
    /**
     * Server key of the switch toggled last, sent as "type" in every body getAPIB builds.
     */
    public String selectedKey;
    public Button clearOfflineButton;
    public Dialog offlineDialog;
    public OfflineDataAdapter offlineAdapter;
    public TextView termsText, privacyText;

    public NotificationSettingsResponse settingsResponse;

    public static AppSettingsFragment newInstance() {
        AppSettingsFragment fragment = new AppSettingsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

        loggedInUser = SharedPreference.getInstance().getLoggedInUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_app_settings, container, false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        likeSwitch = (Switch) view.findViewById(R.id.likeswitch);
        commentSwitch = (Switch) view.findViewById(R.id.commentswitch);
        tagSwitch = (Switch) view.findViewById(R.id.tagswitch);
        adminSwitch = (Switch) view.findViewById(R.id.adminswitch);
        liveSwitch = (Switch) view.findViewById(R.id.liveswitch);
        followSwitch = (Switch) view.findViewById(R.id.followingswitch);
        clearOfflineButton = (Button) view.findViewById(R.id.clearofflineBtn);
        termsText = (TextView) view.findViewById(R.id.termsText);
        privacyText = (TextView) view.findViewById(R.id.privacyText);

        // Fetches the current settings; the reply reaches SuccessCallBack, which binds the
        // switches. The body comes from getAPIB, like every request here.
        requestApi("user/registration/user_notification_settings", "", true, false, false);

        clearOfflineButton.setOnClickListener(this);
        termsText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clearofflineBtn:
                showClearOfflineDialog();
                break;
            case R.id.termsText:
                // Both links open in the app's web view screen through Helper.
                Helper.GoToWebViewActivity(activity, "http://portal.example/production/terms_and_conditions.php");
                break;
            case R.id.privacyText:
                Helper.GoToWebViewActivity(activity, "http://portal.example/production/privacy_policy.php");
                break;
        }
    }

    /**
     * Builds a new dialog on each call and replaces offlineDialog and offlineAdapter, so the
     * bottom card and removeSelectedOfflineData act on the dialog currently shown.
     */
    private void showClearOfflineDialog() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.layout_delete_offline_dialog, null, false);
        offlineDialog = new Dialog(activity, R.style.CustomAlertDialog);
        offlineDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside does not close it; the cross icon or a finished removal dismisses it.
        offlineDialog.setCanceledOnTouchOutside(false);
        offlineDialog.setContentView(dialogView);
        offlineDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        offlineDialog.show();

        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.deleteofflineListRV);
        CardView bottomCard = (CardView) dialogView.findViewById(R.id.bottomCard);
        CardView upperCard = (CardView) dialogView.findViewById(R.id.upperCard);

        ImageView crossimageIV = (ImageView) dialogView.findViewById(R.id.crossimageIV);

        // Makes the list and its upper card visible in case the layout starts them hidden.
        if (recyclerView.getVisibility() == View.GONE) {
            recyclerView.setVisibility(View.VISIBLE);
            upperCard.setVisibility(View.VISIBLE);
        }
        ArrayList<String> titles = new ArrayList<>();

        // These titles must match the cases in removeSelectedOfflineData character for character,
        // or a selection maps to no download type and is skipped.
        titles.add("Videos From Feeds");
        titles.add("Videos From Videos Segment");
        titles.add("Videos From Courses");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        offlineAdapter = new OfflineDataAdapter(activity, titles);
        recyclerView.setAdapter(offlineAdapter);

        bottomCard.setTag(R.id.questions, dialogView);
        bottomCard.setTag(R.id.optionsAns, offlineDialog);
        bottomCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // offlineAdapter.selected holds the ticked titles; with none ticked only a toast
                // appears and the dialog stays open.
                if (offlineAdapter.selected.size() > 0) {
                    removeSelectedOfflineData(offlineAdapter.selected);
                } else {
                    Toast.makeText(activity, "Please select any option to clear", Toast.LENGTH_SHORT).show();
                }
            }
        });

        crossimageIV.setTag(offlineDialog);
        crossimageIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                offlineDialog.dismiss();
            }
        });

    }

    /**
     * Maps each selected title to a download type and removes stored media of that type. Example:
     * ticking "Videos From Feeds" and "Videos From Courses" calls removeOfflineDataByType with
     * "Feeds" and then "video". If the download manager returns null or an empty list, nothing is
     * removed and a different toast appears; either way the dialog is closed if it is showing. A
     * title selected twice removes its type twice.
     */
    public void removeSelectedOfflineData(ArrayList<String> selected) {
        ArrayList<offlineData> offlineDataArrayList = eMedicozDownloadManager.getAllOfflineData(activity);


        if (offlineDataArrayList != null && offlineDataArrayList.size() > 0) {
            for (String title : selected) {
                String type = "";
                switch (title) {
                    case "Videos From Feeds":
                        type = "Feeds";
                        break;
                    case "Videos From Videos Segment":
                        type = "Videos";
                        break;
                    case "Videos From Courses":
                        type = "video";
                        break;
                    default:
                        // titles without a download type are skipped
                        continue;
                }

                eMedicozDownloadManager.removeOfflineDataByType(type, activity);
            }
            Toast.makeText(activity, "Selected Media Removed from device", Toast.LENGTH_SHORT).show();

            // The null and isShowing checks skip dismiss when no dialog was built or it is already
            // closed.
            if (offlineDialog != null && offlineDialog.isShowing()) {
                offlineDialog.dismiss();
            }
        } else {
            Toast.makeText(activity, "No offline media found", Toast.LENGTH_SHORT).show();
            if (offlineDialog != null && offlineDialog.isShowing()) {
                offlineDialog.dismiss();
            }
        }
    }

    /**
     * Expects settingsResponse to be set; each switch is on only when its field is exactly "1".
     * liveSwitch has no field here, so it keeps its layout default.
     */
    public void bindNotificationSettings() {
        likeSwitch.setChecked(settingsResponse.getPost_like_notification().equals("1"));
        commentSwitch.setChecked(settingsResponse.getComment_on_post_notification().equals("1"));
        tagSwitch.setChecked(settingsResponse.getTag_notification().equals("1"));
        followSwitch.setChecked(settingsResponse.getFollow_notification().equals("1"));
        adminSwitch.setChecked(settingsResponse.getOther_notification().equals("1"));

        // Listeners are attached after setChecked, so setting the initial states does not fire
        // onCheckedChanged or send edit requests.
        likeSwitch.setOnCheckedChangeListener(this);
        commentSwitch.setOnCheckedChangeListener(this);
        tagSwitch.setOnCheckedChangeListener(this);
        adminSwitch.setOnCheckedChangeListener(this);
        liveSwitch.setOnCheckedChangeListener(this);
        followSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Example: turning the like switch off sets selectedKey to "post_like_notification", and
        // the status sent becomes "0".
        switch (compoundButton.getId()) {
            case R.id.likeswitch:
                selectedKey = "post_like_notification";
                break;
            case R.id.commentswitch:
                selectedKey = "comment_on_post_notification";
                break;
            case R.id.tagswitch:
                selectedKey = "tag_notification";
                break;
            case R.id.adminswitch:
                selectedKey = "other_notification";
                break;
            case R.id.followingswitch:
                selectedKey = "follow_notification";
                break;
            default:
                // switches without a server key send no edit request
                return;
        }
        // Both fields must be set before requestApi, because getAPIB reads them when it builds the
        // body.
        notificationEnabled = isChecked;
        requestApi("user/registration/edit_user_notification", "", true, false, false);
    }

    /**
     * Serves both endpoints with one body shape, user id plus type and status; the endpoint is the
     * only thing that differs between a settings fetch and an edit.
     */
    @Override
    public Call<ResponseBody> getAPIB(String endPoint, String requestTag, WebInterface apiInterface) {
        // A null endpoint throws NullPointerException here, before any call is built.
        Objects.requireNonNull(endPoint);
        // the switch toggled last: its key and state
        return apiInterface.API_FEED_CALL(endPoint, ApiBody.of("user_id", Helper.getUserID(), "type", selectedKey, "status", notificationEnabled ? "1" : "0"));
    }

    @Override
    public void SuccessCallBack(JSONObject response, String endPoint, String reqtag, boolean isCache) throws JSONException {
        // optBoolean treats both JSON true and the string "true" as true, matching the optString
        // checks below; on success Helper.showErrorLayoutForNav receives codes 0, 0.
        if (response.optBoolean("status")) {
            Helper.showErrorLayoutForNav(endPoint, activity, 0, 0);
        }
        switch (endPoint) {
            case "user/registration/user_notification_settings":
                if (response.optString("status").equals("true")) {
                    // The "data" object is parsed with Gson; a null result leaves the switches
                    // unbound and their listeners unattached.
                    settingsResponse = AppHelpers.parseJsonObjectField(response, "data", new Gson(), NotificationSettingsResponse.class);
                    if (settingsResponse != null) {
                        bindNotificationSettings();
                    }
                } else {
                    // Any status other than "true" passes auth_code and message to
                    // RetrofitResponse.GetApiData.
                    RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
                }
                break;
            case "user/registration/edit_user_notification":
                if (response.optString("status").equals("true")) {
                    // Shows the server's message from the edit reply as a toast.
                    Toast.makeText(activity, response.optString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
                }
                break;
        }
    }

    @Override
    public void ErrorCallBack(String error, String endPoint, String reqtag) {
        // An error equal to the internet-error string resource selects codes 1, 1; for either
        // endpoint, an error containing "Something went wrong" then selects codes 1, 2.
        if (error.equalsIgnoreCase(getResources().getString(R.string.internet_error_message))) {
            Helper.showErrorLayoutForNav(endPoint, activity, 1, 1);

        }
        switch (endPoint) {
            case "user/registration/user_notification_settings":
            case "user/registration/edit_user_notification":
                if (error.contains("Something went wrong")) {
                    Helper.showErrorLayoutForNav(endPoint, activity, 1, 2);
                }
                break;
        }
    }

}
