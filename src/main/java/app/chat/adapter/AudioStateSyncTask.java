/*
 * Timer task that, on each tick from the Timer's background thread, posts an
 * AudioStateSyncRunnable to the UI thread of the adapter's context, which must be an Activity.
 */
package app.chat.adapter;

import android.app.Activity;

import java.util.TimerTask;

public class AudioStateSyncTask extends TimerTask {

    public final ChatAdapter2 adapter;
    public final int position;


    public AudioStateSyncTask(ChatAdapter2 adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        ((Activity) adapter.context).runOnUiThread(new AudioStateSyncRunnable(this));
    }
}
