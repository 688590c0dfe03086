/*
 * Sets the VOD player's public trackDialogOpen field back to false whenever the dialog this
 * listener is attached to is dismissed, however the dismissal happens.
 */
package app.chat;

import android.content.DialogInterface;

import com.quarofen.app.player.PlayerNewVod;

public final  class PlayerVodDismissListener implements DialogInterface.OnDismissListener {

    public final  PlayerNewVod player;

    public PlayerVodDismissListener(PlayerNewVod playerNewVod) {
        this.player = playerNewVod;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.player.trackDialogOpen = false;
    }
}
