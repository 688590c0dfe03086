/*
 * Hides the live player's chat progress layout when the player's chatMessages list is null or
 * empty. With at least one message, or with no layout, it does nothing. It reads the player's
 * fields when it runs, not when it is constructed.
 */
package app.chat;

import android.view.View;
import android.widget.RelativeLayout;

import com.quarofen.app.player.PlayerNewLive;
import com.quarofen.app.video.model.chatPojo;

import java.util.ArrayList;

public final  class PlayerLiveHideEmptyChatRunnable implements Runnable {

    public final  PlayerNewLive player;

    public PlayerLiveHideEmptyChatRunnable(PlayerNewLive playerNewLive) {
        this.player = playerNewLive;
    }

    @Override
    public final void run() {
        PlayerNewLive playerNewLive = this.player;
        ArrayList<chatPojo> arrayList = playerNewLive.chatMessages;
        if (arrayList == null || arrayList.size() <= 0) {
            RelativeLayout layout = playerNewLive.chatProgressLayout;
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
    }
}
