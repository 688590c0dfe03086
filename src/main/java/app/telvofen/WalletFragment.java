package app.telvofen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.feeds.activity.PostActivity;
import com.quarofen.app.feeds.activity.ShareEarn;
import com.quarofen.app.model.MyRewardPoints;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.base.BaseFragment;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The wallet: the user's reward points and what they are worth, with the transactions list and
 * refer-and-earn.
 */
public class WalletFragment extends BaseFragment {

    public TextView pointsText, rateText;
    public MyRewardPoints rewardPoints;

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pointsText = view.findViewById(R.id.walletPointsTV);
        rateText = view.findViewById(R.id.walletRateTV);
        view.findViewById(R.id.walletTransactionsTV).setOnClickListener(v -> {
            Intent intent = new Intent(activity, PostActivity.class);
            intent.putExtra("frag_type", "reward_transaction_fragment");
            startActivity(intent);
        });
        view.findViewById(R.id.walletReferTV).setOnClickListener(v -> startActivity(new Intent(activity, ShareEarn.class)));
        requestApi("user/user_reward/get_user_rewards", "", true, false, false);
    }

    @Override
    public Call<ResponseBody> getAPIB(String url, String payload, WebInterface webInterface) {
        return webInterface.API_FEED_CALL(url, ApiBody.of("user_id", Helper.getUserID()));
    }

    @Override
    public void SuccessCallBack(JSONObject response, String apiName, String payload, boolean showprogress) throws JSONException {
        if (response.optBoolean("status")) {
            rewardPoints = new Gson().fromJson(response.getJSONObject("data").toString(), MyRewardPoints.class);
            pointsText.setText(getString(R.string.wallet_points, rewardPoints.getReward_points()));
            rateText.setText(getString(R.string.wallet_rate, rewardPoints.getConversion_rate()));
        } else {
            RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
        }
    }

    @Override
    public void ErrorCallBack(String errordata, String apiName, String payload) {
        Toast.makeText(activity, errordata, Toast.LENGTH_SHORT).show();
    }
}
