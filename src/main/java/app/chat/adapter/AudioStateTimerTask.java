/*
 * Bridges java.util.Timer to the UI thread: each run posts an AudioStateTimerRunnable through the
 * adapter's context, which is cast to Activity.
 */
package app.chat.adapter;

import android.app.Activity;

import java.util.TimerTask;

public class AudioStateTimerTask extends TimerTask {

    public final ChatAdapter2 adapter;
    public final int position;


    public AudioStateTimerTask(ChatAdapter2 adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        ((Activity) adapter.context).runOnUiThread(new AudioStateTimerRunnable(this));
    }
}
