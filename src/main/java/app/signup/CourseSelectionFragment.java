package app.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Response.MasterRegistrationResponse;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.login.activity.ChooseCoursesActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.util.AppHelpers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up course choice: lists the main categories (get_all_category_db); a category opens
 * ChooseSubExamFragment, which ticks its sub-categories into the host's streamSubStreams; Continue
 * saves them (update_user_prefrences, records category and subCatsPrefs) and opens the feed.
 */
public class CourseSelectionFragment extends app.ui.base.BaseFragment {
    private LinearLayout streamList;
    private MasterRegistrationResponse registration;

    public static CourseSelectionFragment newInstanceForType(int type) {
        CourseSelectionFragment f = new CourseSelectionFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    public static CourseSelectionFragment newInstanceForExamCategory(String examCategory) {
        CourseSelectionFragment f = new CourseSelectionFragment();
        Bundle args = new Bundle();
        args.putString("exam_category", examCategory);
        f.setArguments(args);
        return f;
    }

    private ChooseCoursesActivity host() {
        return (ChooseCoursesActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        streamList = view.findViewById(R.id.streamListLL);
        Button continueButton = view.findViewById(R.id.continueBtn);
        continueButton.setOnClickListener(v -> savePreferences());
        registration = SharedPreference.getInstance().getRegistrationResponse();
        if (registration == null || registration.getMain_category() == null) loadCategories();
    }

    @Override
    public void onResume() {
        super.onResume();
        showStreams();
    }

    private void showStreams() {
        if (registration == null || registration.getMain_category() == null || streamList == null) return;
        streamList.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        for (StreamResponse stream : registration.getMain_category()) {
            View row = inflater.inflate(R.layout.item_stream_choice, streamList, false);
            ((TextView) row.findViewById(R.id.streamNameTV)).setText(stream.getText_name());
            int chosen = 0;
            for (StreamResponse s : host().streamSubStreams.keySet()) {
                if (s.getId().equals(stream.getId())) chosen = host().streamSubStreams.get(s).size();
            }
            ((TextView) row.findViewById(R.id.streamCountTV)).setText(chosen > 0 ? getString(R.string.n_selected, chosen) : "");
            row.setOnClickListener(v -> host().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_fragment_FL, ChooseSubExamFragment.newInstance(stream, stream.getText_name(), registration.getMain_sub_category()))
                    .addToBackStack(null).commit());
            streamList.addView(row);
        }
    }

    private void loadCategories() {
        if (!Helper.isNetworkConnected(activity)) {
            Helper.showErrorLayoutForNoNav(null, activity, 1, 1);
            return;
        }
        showProgress();
        AppController.getRetrofitInstance(WebInterface.class).API_GET_MASTER_REGISTRATION_HIT().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                hideProgress();
                JSONObject json;
                try {
                    json = new JSONObject(AES.decrypt(response.body().string(), AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                } catch (Exception e) {
                    Helper.showToastSecurity(activity);
                    return;
                }
                if (json.optString("status").equals("true")) {
                    registration = AppHelpers.parseJsonObjectField(json, "data", new Gson(), MasterRegistrationResponse.class);
                    SharedPreference.getInstance().setMasterRegistrationData(registration);
                    showStreams();
                } else {
                    RetrofitResponse.GetApiData(activity, json.optString("auth_code"), json.optString("message"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                hideProgress();
                Toast.makeText(activity, R.string.exception_api_error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void savePreferences() {
        LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> chosen = host().streamSubStreams;
        ArrayList<String> ids = new ArrayList<>();
        for (ArrayList<SubStreamResponse> subs : chosen.values()) for (SubStreamResponse s : subs) ids.add(s.getId());
        if (ids.isEmpty()) {
            Helper.showSnackBar(getView(), getString(R.string.choose_a_course));
            return;
        }
        String csv = TextUtils.join(",", ids);
        showProgress();
        AppController.getRetrofitInstance(WebInterface.class).SAVE_EXAM_PREFERENCE(Helper.getUserID(), csv).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                hideProgress();
                JSONObject json;
                try {
                    json = new JSONObject(response.body().toString());
                } catch (Exception e) {
                    Helper.showToastSecurity(activity);
                    return;
                }
                if (json.optString("status").equals("true")) {
                    Helper.getStorageInstance(activity).addRecordStore("category", chosen);
                    Helper.getStorageInstance(activity).addRecordStore("subCatsPrefs", csv);
                    SharedPreference.getInstance().putString("user_preferences", csv);
                    SharedPreference.getInstance().putBoolean("is_pref", true);
                    SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                    Helper.GoToFeedsActivity(activity);
                } else {
                    RetrofitResponse.GetApiData(activity, json.optString("auth_code"), json.optString("message"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                hideProgress();
                Toast.makeText(activity, R.string.exception_api_error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
