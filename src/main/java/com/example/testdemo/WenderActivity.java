/*
 * Runs BaseActivity's setup, then lays out a VideoView with a MediaController and starts playback
 * right away.
 */
package com.example.testdemo;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.vivavideo.statusmaker.R;

/**
 * Plays the video at the extra "url".
 */
public class WenderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wender);
        VideoView videoView = findViewById(R.id.video_view);
        // The controller attaches to the VideoView and offers play, pause and seek.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        videoView.start();
    }
}
