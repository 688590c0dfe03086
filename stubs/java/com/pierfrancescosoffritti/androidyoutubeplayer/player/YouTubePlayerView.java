package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the old android-youtube-player view (not served; the served versions moved it to
 * "core" packages): a plain view with no web player. initialize hands out a player that keeps the
 * video asked for and reports ready and its state changes to its listeners; full screen is a flag
 * told to the full-screen listeners; the lifecycle's destroy releases it.
 */
public class YouTubePlayerView extends FrameLayout implements DefaultLifecycleObserver {

    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private boolean fullScreen;
    private boolean released;
    /** The video the player was last asked to load or cue ("" before that). */
    public String videoId = "";
    public PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNSTARTED;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        final List<YouTubePlayerListener> listeners = new ArrayList<>();
        YouTubePlayer player = new YouTubePlayer() {
            @Override
            public void loadVideo(String id, float startSeconds) {
                change(id, PlayerConstants.PlayerState.PLAYING);
            }

            @Override
            public void cueVideo(String id, float startSeconds) {
                change(id, PlayerConstants.PlayerState.VIDEO_CUED);
            }

            private void change(String id, PlayerConstants.PlayerState newState) {
                if (released) {
                    return;
                }
                videoId = id;
                state = newState;
                for (YouTubePlayerListener l : new ArrayList<>(listeners)) {
                    l.onStateChange(newState);
                }
            }

            @Override
            public boolean addListener(YouTubePlayerListener listener) {
                listeners.add(listener);
                post(listener::onReady);
                return true;
            }
        };
        initListener.onInitSuccess(player);
    }

    public void initialize(YouTubePlayerInitListener initListener) {
        initialize(initListener, true);
    }

    public void release() {
        released = true;
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        fullScreen = true;
        for (YouTubePlayerFullScreenListener l : fullScreenListeners) {
            l.onYouTubePlayerEnterFullScreen();
        }
    }

    public void exitFullScreen() {
        fullScreen = false;
        for (YouTubePlayerFullScreenListener l : fullScreenListeners) {
            l.onYouTubePlayerExitFullScreen();
        }
    }

    public void toggleFullScreen() {
        if (fullScreen) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        release();
    }

    /** The player's controls: this plain view draws none, so their switches are kept and change nothing shown. */
    public PlayerUIController getPlayerUIController() {
        return uiController;
    }

    private final PlayerUIController uiController = new PlayerUIController();

    public static class PlayerUIController {
        public boolean youTubeButtonShown = true;

        public void showYouTubeButton(boolean show) {
            youTubeButtonShown = show;
        }
    }
}
