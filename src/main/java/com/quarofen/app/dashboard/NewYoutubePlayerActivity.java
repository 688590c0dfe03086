package com.quarofen.app.dashboard;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.quarofen.app.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the YouTube video whose link is the "url" extra (the video list of AllCurrentAfairList).
 */
public class NewYoutubePlayerActivity extends AppCompatActivity {

    public YouTubePlayerView playerView;
    public String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_youtube);
        Matcher m = Pattern.compile("(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/)[^#&?\\n]*").matcher(String.valueOf(getIntent().getStringExtra("url")));
        if (!m.find()) {
            Toast.makeText(this, "Url not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        videoId = m.group();
        playerView = findViewById(R.id.youtubePlayerView);
        getLifecycle().addObserver(playerView);
        playerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0f);
            }
        });
    }
}
