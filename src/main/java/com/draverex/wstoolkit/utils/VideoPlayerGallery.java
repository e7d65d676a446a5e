/*
 * Plays the URI passed in the "Vplay" extra in a full-screen VideoView with standard media
 * controls, starting right away. The completion listener is handed this activity, and back leaves
 * without an exit animation.
 */
package com.draverex.wstoolkit.utils;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ui.VideoCompletionListener;

import com.draverex.wstoolkit.R;

/**
 * Plays the gallery video given as "Vplay" (a file path or a content URI) and goes back when it
 * ends.
 */
public class VideoPlayerGallery extends AppCompatActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whats_gallery_player);
        getSupportActionBar().hide();
        videoView = findViewById(R.id.videoView);
        // The MediaController attaches play, pause and seek controls to the VideoView.
        videoView.setMediaController(new MediaController(this));
        // The string is parsed as given, whether it is a content URI or a file path.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("Vplay")));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
