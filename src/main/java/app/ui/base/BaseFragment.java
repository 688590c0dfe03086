package app.ui.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;

import org.json.JSONException;
import org.json.JSONObject;

import app.course.curriculum.view.ProgressDialog2;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The base of the app's fragments: keeps the host activity, shows the progress dialog and sends
 * the requests of {@link #requestApi} through NetworkCall, which asks {@link #getAPIB} for the call
 * of the path and hands the decrypted answer to SuccessCallBack or ErrorCallBack.
 */
public class BaseFragment extends Fragment implements NetworkCall.MyNetworkCallBack {
    public Activity activity;
    private ProgressDialog2 progress;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) activity = (Activity) context;
    }

    /** Sends the request of the given path; the two last flags are kept for the callers' calls. */
    public void requestApi(String apiName, String response, boolean showProgress, boolean fromCache, boolean fromPagination) {
        if (activity == null) activity = getActivity();
        new NetworkCall(this, activity).NetworkAPICall(apiName, response, showProgress);
    }

    public void showProgress() {
        if (activity == null) activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        if (progress == null) progress = new ProgressDialog2(activity);
        progress.show();
    }

    public void hideProgress() {
        if (progress != null) progress.dismiss();
    }

    @Override
    public void SuccessCallBack(JSONObject response, String apiName, String serviceName, boolean showprogress) throws JSONException {
    }

    @Override
    public void ErrorCallBack(String errordata, String apiName, String serviceName) {
    }

    @Override
    public Call<ResponseBody> getAPIB(String apiName, String response, WebInterface webInterface) {
        return null;
    }
}
