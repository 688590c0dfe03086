/*
 * Runs on the UI thread for each tick of the adapter's progress timer and checks the adapter's
 * media player. While audio plays in view mode 0, it refreshes the mirroring dialog of the
 * activity held as the adapter's context. Once playback has stopped, it ends the timer and marks
 * the message as no longer playing.
 */
package app.chat.adapter;

import com.quarofen.app.chat.model.chatpojovod;
import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;

public class AudioStateSyncRunnable implements Runnable {
    public final AudioStateSyncTask task;


    public AudioStateSyncRunnable(AudioStateSyncTask task) {
        this.task = task;
    }

    //this runs on the ui thread
    @Override
    public void run() {
        // A tick that reaches the UI thread after the adapter's timer field is null does nothing.
        if (task.adapter.progressTimer == null) {
            return;
        }
        if (task.adapter.mediaPlayer.isPlaying()) {

            if (task.adapter.viewMode == 0)
                ((LiveAwsActivity) task.adapter.context).updateMirroringDialog(true);
        } else {
            task.adapter.cancelProgressTimer();
            chatpojovod chat = task.adapter.messages.get(task.position);
            chat.setIsplaying(false);
            task.adapter.messages.set(task.position, chat);
            task.adapter.notifyItemChanged(task.adapter.playingPosition);
        }
    }
}
