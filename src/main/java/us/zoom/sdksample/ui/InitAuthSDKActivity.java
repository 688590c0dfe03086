package us.zoom.sdksample.ui;

import android.content.Intent;
import android.os.Bundle;

import com.quarofen.app.Utils.SharedPreference;

import us.zoom.sdksample.Const;

/**
 * The doubt-session join from the live player: the same pre-join screen, reached with the live
 * player's extras. What the player does not pass comes from the signed-in session as the course
 * screens pass it (jwt, language); a doubt session is an interactive meeting (type "1").
 */
public class InitAuthSDKActivity extends ZoomLiveAuthSDKActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("meetingtype") == null) {
                intent.putExtra("meetingtype", "1");
            }
            if (intent.getStringExtra(Const.JWT) == null) {
                intent.putExtra(Const.JWT, SharedPreference.getInstance().getString("jwt"));
            }
            if (intent.getStringExtra(Const.LANGUAGE) == null) {
                intent.putExtra(Const.LANGUAGE, "" + SharedPreference.getInstance().getInt("language"));
            }
        }
        super.onCreate(savedInstanceState);
    }
}
