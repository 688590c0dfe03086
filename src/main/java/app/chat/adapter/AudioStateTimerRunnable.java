/*
 * UI-thread step for AudioStateTimerTask that polls the adapter's media player on each tick.
 * During playback in view mode 0 it asks the mirroring dialog to update. After playback ends, it
 * cancels the progress timer and clears the playing flag of the message the task was created for.
 */
package app.chat.adapter;

import com.quarofen.app.chat.model.chatpojovod;
import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;

public class AudioStateTimerRunnable implements Runnable {
    public final AudioStateTimerTask task;


    public AudioStateTimerRunnable(AudioStateTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.adapter.progressTimer == null) {
            return;
        }
        if (task.adapter.mediaPlayer.isPlaying()) {

            if (task.adapter.viewMode == 0)
                ((LiveAwsActivity) task.adapter.context).updateMirroringDialog(true);
        } else {
            task.adapter.cancelProgressTimer();
            // The message at the task's saved position is read, flagged not playing and written
            // back, then the row at the adapter's current playing position is redrawn.
            chatpojovod chat = task.adapter.messages.get(task.position);
            chat.setIsplaying(false);
            task.adapter.messages.set(task.position, chat);
            task.adapter.notifyItemChanged(task.adapter.playingPosition);
        }
    }
}
