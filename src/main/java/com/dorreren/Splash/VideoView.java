/*
 * Activity that plays the intro clip bundled as a raw resource, then opens LandingPage and closes
 * itself when the clip ends or the skip text is tapped. On start it records "NotView" as the
 * videoscreen preference and applies the Roboto font to every text view under the root layout.
 */
package com.dorreren.Splash;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorreren.Home.LandingPage.LandingPage;
import com.dorreren.Other.customfonts.EditText_Roboto_Regular;
import com.dorreren.Other.customfonts.MyTextView_Roboto_Regular;
import com.dorreren.R;
import com.dorreren.Server.Helper.FontType;
import com.dorreren.Server.Helper.SPreferences;

public class VideoView extends AppCompatActivity {

    @BindView(R.id.video_view)
    android.widget.VideoView video_view;

    Activity mActivity = this;

    @BindView(R.id.skip)
    MyTextView_Roboto_Regular skip;

    String videoPath="https://drive.google.com/file/d/VIDEO_FILE_ID/view?usp=sharing";
    EditText_Roboto_Regular search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoview);
        // Must run before any use of video_view or skip, as the binding fills those fields.
        ButterKnife.bind(this);
        SPreferences.getinstance().setVideoscreen(mActivity, "NotView");

        //Creating MediaController
        MediaController mediaController= new MediaController(this);
        // Anchors the play and pause controls to the video view.
        mediaController.setAnchorView(video_view);

        //Setting MediaController and URI, then starting the videoView
        video_view.setMediaController(mediaController);
        video_view.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro));

        video_view.start();
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startActivity(new Intent(mActivity,LandingPage.class));
                // finish removes this screen so Back from LandingPage does not replay the intro.
                finish();
            }
        });

        ViewGroup contain = findViewById(R.id.root);
        new FontType(mActivity,contain);


    }


    @OnClick(R.id.skip)
    public void skip() {
        // Same exit as on completion; rapid repeat taps are filtered by the debouncing listener
        // set in the binding.
        startActivity(new Intent(mActivity,LandingPage.class));
        finish();
    }
}
