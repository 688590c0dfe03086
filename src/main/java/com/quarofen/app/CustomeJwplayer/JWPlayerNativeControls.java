package com.quarofen.app.CustomeJwplayer;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.view.JWPlayerView;
import com.quarofen.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own controls laid over the web player (whose built-in controls are hidden): play/pause
 * and full screen. The full-screen button switches the host between full and half screen through
 * {@link Recording#callBack}; every tap is reported to the interaction listeners.
 */
public class JWPlayerNativeControls extends FrameLayout {

    /** The full-screen button; the host swaps its icon when the screen mode changes. */
    public static ImageButton mFullScreenButton;

    public interface OnControlsInteraction {
        void onProlongedInteractionBegan();

        void onProlongedInteractionEnded();

        void OnControlsInteractedWith(boolean shown);
    }

    private final Recording recording;
    private final List<OnControlsInteraction> listeners = new ArrayList<>();
    private final ImageButton playPauseButton;
    private JWPlayer player;
    private boolean fullscreen;

    public JWPlayerNativeControls(Context context, JWPlayerView playerView, Recording recording) {
        super(context);
        this.recording = recording;
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        playPauseButton = new ImageButton(context);
        playPauseButton.setId(R.id.jw_play_pause);
        playPauseButton.setImageResource(R.drawable.exo_controls_play);
        playPauseButton.setOnClickListener(v -> togglePlay());
        mFullScreenButton = new ImageButton(context);
        mFullScreenButton.setId(R.id.jw_fullscreen);
        mFullScreenButton.setBackgroundResource(R.drawable.ic_baseline_fullscreen_24);
        mFullScreenButton.setOnClickListener(v -> toggleFullscreen());
        bar.addView(playPauseButton);
        bar.addView(mFullScreenButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setPlayer(JWPlayer player) {
        this.player = player;
    }

    public void addControlsInteractionListener(OnControlsInteraction listener) {
        listeners.add(listener);
    }

    private void togglePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            playPauseButton.setImageResource(R.drawable.exo_controls_play);
        } else {
            player.play();
            playPauseButton.setImageResource(R.drawable.exo_controls_pause);
        }
        interacted();
    }

    private void toggleFullscreen() {
        fullscreen = !fullscreen;
        if (player != null) {
            player.setFullscreen(fullscreen, true);
        }
        recording.callBack(fullscreen ? "1" : "0");
        interacted();
    }

    private void interacted() {
        for (OnControlsInteraction l : listeners) {
            l.OnControlsInteractedWith(true);
        }
    }
}
