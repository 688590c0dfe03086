/*
 * Shows the refer-and-earn screen. onCreate marks the window secure, finds the views and requests
 * the user's rewards through NetworkCall. getAPIB supplies the Retrofit call for an endpoint,
 * sending the user id as the body. SuccessCallBack parses the answer into rewardPoints and the
 * reward text. Tapping the refer view passes rewardPoints to Helper.shareApp; rewardPoints is
 * assigned only on a successful response, so before then it is null.
 */
package com.quarofen.app.feeds.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.quarofen.app.R;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.MyRewardPoints;

import okhttp3.ResponseBody;

import app.util.AppHelpers;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ShareEarn extends AppCompatActivity implements NetworkCall.MyNetworkCallBack {

    public NetworkCall networkCall;
    public TextView referEarnView,titleView,rewardCoinsView;
    public MyRewardPoints rewardPoints;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_share_earn);

        networkCall = new NetworkCall(this, this);
        referEarnView = findViewById(R.id.referEarnTV);
        titleView = findViewById(R.id.title);
        rewardCoinsView = findViewById(R.id.rewardCoins);
        backButton = findViewById(R.id.ibt_toolbar_back);

        // The endpoint string here must match the case label in SuccessCallBack exactly, or the
        // response is ignored.
        networkCall.NetworkAPICall("user/user_reward/get_user_rewards", "", true);

        titleView.setText(getString(R.string.referEarn));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareEarn.this.finish();
            }
        });

        referEarnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.shareApp(ShareEarn.this, rewardPoints);
            }
        });
    }

    @Override
    public void ErrorCallBack(String errordata,String apiName,String serviceName) {}

    @Override
    public void SuccessCallBack(JSONObject jsonResponse, String calledApi, String msg, boolean cache) throws JSONException {
        switch (calledApi) {

            case "user/user_reward/get_user_rewards":
                // optBoolean gives false when "status" is missing, which sends the response down
                // the error path with its auth_code and message.
                if (jsonResponse.optBoolean("status")) {
                    rewardPoints = AppHelpers.parseJsonObjectField(jsonResponse, "data", new Gson(), MyRewardPoints.class);
                    // The refer points fill the argument slot of the both_of_you_will string
                    // resource.
                    rewardCoinsView.setText(getResources().getString(R.string.both_of_you_will,rewardPoints.getRefer_points()));
                } else {
                    RetrofitResponse.GetApiData(this, jsonResponse.optString("auth_code"), jsonResponse.optString("message"));
                }
                break;
        }
    }

    @Override
    public Call<ResponseBody> getAPIB(String calledApi, String authkey, WebInterface webInterface) {
        return webInterface.API_FEED_CALL(calledApi, ApiBody.of("user_id", Helper.getUserID()));

    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WebInterface retrofitInstance = AppController.getRetrofitInstance(WebInterface.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("called", "1");
        super.onSaveInstanceState(savedInstanceState);
    }
}
