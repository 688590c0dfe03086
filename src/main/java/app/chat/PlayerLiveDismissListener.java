/*
 * Sets the live player's public trackDialogOpen field back to false whenever the dialog this
 * listener is attached to is dismissed, however the dismissal happens.
 */
package app.chat;

import android.content.DialogInterface;

import com.quarofen.app.player.PlayerNewLive;

public final  class PlayerLiveDismissListener implements DialogInterface.OnDismissListener {

    public final  PlayerNewLive player;

    public PlayerLiveDismissListener(PlayerNewLive playerNewLive) {
        this.player = playerNewLive;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.player.trackDialogOpen = false;
    }
}
