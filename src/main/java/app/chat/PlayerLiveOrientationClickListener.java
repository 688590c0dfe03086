/*
 * Toggles the live player between two layouts on click, using the player's fullScreenState field
 * as the switch. With no network connection it changes no field and only shows a retry toast.
 */
package app.chat;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.player.PlayerNewLive;

public final  class PlayerLiveOrientationClickListener implements android.view.View.OnClickListener {

    public final  PlayerNewLive player;

    public PlayerLiveOrientationClickListener(PlayerNewLive playerNewLive) {
        this.player = playerNewLive;
    }

    @Override
    public final void onClick(View view) {
        PlayerNewLive playerNewLive = this.player;
        if (Helper.isNetworkConnected(playerNewLive)) {
            // switches between full-screen landscape and a fixed-height portrait player
            if (playerNewLive.fullScreenState == 1) {
                playerNewLive.fullScreenState = 2;
                playerNewLive.fullscreenButton.setImageResource(R.drawable.zoom_in);
                // The player fills both width and height.
                playerNewLive.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                playerNewLive.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                return;
            }
            // This is reached for any state other than 1, so 2 and an initial 0 both end in
            // portrait mode with the state set to 1.
            playerNewLive.fullScreenState = 1;
            playerNewLive.fullscreenButton.setImageResource(R.drawable.zoom_out);
            // The height 550 is in raw pixels, because RelativeLayout.LayoutParams takes pixel
            // sizes, so its physical height changes with screen density.
            playerNewLive.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 550));
            playerNewLive.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        Toast.makeText(playerNewLive.activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }
}
