/*
 * Plays a video bundled as a raw resource in a custom view as soon as the screen is created. When
 * it completes, it opens the finish screen and closes itself, so going back from the finish screen
 * does not return to the player.
 */
package com.telvatra.chat;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Plays the video, then opens the finish screen. */
public class VideoPlay extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        CustomVideoView videoView = findViewById(R.id.video);
        // The android.resource scheme, built from the package name and the raw resource id,
        // addresses the bundled clip in place.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_clip));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startActivity(new Intent(VideoPlay.this, VideoFinishActivity.class));
                // Finishing after the start takes the player off the back stack.
                finish();
            }
        });
        videoView.start();
    }
}
