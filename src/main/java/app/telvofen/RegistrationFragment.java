package app.telvofen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.model.User;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.base.BaseFragment;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The profile form ("professional stream" screen): the user's name, sent with the stored e-mail
 * to stream_registration as the profile screen's rename does; the server's user is stored.
 */
public class RegistrationFragment extends BaseFragment {

    public String type;
    public EditText nameEdit;
    public Button saveButton;

    public static RegistrationFragment newInstance(String type) {
        RegistrationFragment fragment = new RegistrationFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getString("type");
        nameEdit = view.findViewById(R.id.registrationNameET);
        saveButton = view.findViewById(R.id.registrationSaveBtn);
        nameEdit.setText(SharedPreference.getInstance().getLoggedInUser().getName());
        saveButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                Toast.makeText(activity, R.string.entername, Toast.LENGTH_SHORT).show();
            } else {
                requestApi("user/registration/stream_registration", "", true, false, false);
            }
        });
    }

    @Override
    public Call<ResponseBody> getAPIB(String url, String payload, WebInterface webInterface) {
        return webInterface.API_STREAM_REGISTRATION(ApiBody.of("user_id", Helper.getUserID(), "name", nameEdit.getText().toString().trim(),
                "email", SharedPreference.getInstance().getLoggedInUser().getEmail(), "master_id", "", "profile_picture", ""));
    }

    @Override
    public void SuccessCallBack(JSONObject response, String apiName, String payload, boolean showprogress) throws JSONException {
        if (response.optString("status").equals("true")) {
            SharedPreference.getInstance().setLoggedInUser(new Gson().fromJson(response.getJSONObject("data").toString(), User.class));
            activity.finish();
        } else {
            RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
        }
    }

    @Override
    public void ErrorCallBack(String errordata, String apiName, String payload) {
        Toast.makeText(activity, errordata, Toast.LENGTH_SHORT).show();
    }
}
