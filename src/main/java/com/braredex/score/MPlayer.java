/*
 * Makes a VideoView the activity's whole content, built in code without a layout, and starts
 * playing the url extra as soon as the activity is created.
 */
package com.braredex.score;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

/**
 * Plays an m3u8 stream: the "url" extra in a VideoView.
 */
public class MPlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
