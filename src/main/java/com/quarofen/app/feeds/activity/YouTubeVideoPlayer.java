package com.quarofen.app.feeds.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;

/** Plays the YouTube video whose id is the "youtube_id" extra, from its start. */
public class YouTubeVideoPlayer extends AppCompatActivity {
    public YouTubePlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.disableScreenShot(this);
        setContentView(R.layout.activity_youtube_video_player);
        final String videoId = getIntent().getStringExtra("youtube_id");
        if (TextUtils.isEmpty(videoId)) {
            Toast.makeText(this, R.string.video_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        playerView = findViewById(R.id.youtubeVideoPlayerView);
        getLifecycle().addObserver(playerView);
        playerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(final YouTubePlayer player) {
                player.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        player.loadVideo(videoId, 0f);
                    }
                });
            }
        }, true);
    }
}
