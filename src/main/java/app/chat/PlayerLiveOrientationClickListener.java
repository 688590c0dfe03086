package app.chat;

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

    /**
     * State 1 goes to 2 and any other state goes to 1. Offline taps change nothing and only show a
     * retry toast.
     */
    @Override
    public final void onClick(View view) {
        int i;
        PlayerNewLive playerNewLive = this.player;
        if (Helper.isNetworkConnected(playerNewLive)) {
            // switches between full-screen landscape and a fixed-height portrait player
            if (playerNewLive.fullScreenState == 1) {
                playerNewLive.fullScreenState = 2;
                playerNewLive.fullscreenButton.setImageResource(R.drawable.zoom_in);
                i = -1;
                // -1 is MATCH_PARENT, so the player fills both width and height.
                playerNewLive.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(i, i));
                // 0 is SCREEN_ORIENTATION_LANDSCAPE; the 1 used below is PORTRAIT.
                playerNewLive.setRequestedOrientation(0);
                return;
            }
            playerNewLive.fullScreenState = 1;
            playerNewLive.fullscreenButton.setImageResource(R.drawable.zoom_out);
            // Full width, fixed 550 pixels high.
            playerNewLive.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, 550));
            playerNewLive.setRequestedOrientation(1);
            return;
        }
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(playerNewLive.activity, R.string.Retry_with_Internet_connection, 1).show();
    }
}
