/*
 * Builds the splash activity under Robolectric and checks that it loads the intro clip from the
 * app's raw resources and leaves the video-screen preference at "NotView". It then checks both
 * ways out: pressing skip, and the video's completion callback. Each must start LandingPage and
 * finish the splash. The completion path runs on a second instance because the first is already
 * finishing after the skip.
 */
package com.dorreren.Splash;

import android.content.Intent;
import android.media.MediaPlayer;

import com.dorreren.Home.LandingPage.LandingPage;
import com.dorreren.R;
import com.dorreren.Server.Helper.SPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    @Test
    public void playsTheIntroThenOpensLandingOnSkipOrCompletion() {
        // setup() takes the activity through create, start and resume, so the video view is
        // already configured when its shadow is read.
        VideoView splash = Robolectric.buildActivity(VideoView.class).setup().get();
        ShadowVideoView video = shadowOf(splash.video_view);
        // The expected URI is built from the package name and the generated id of R.raw.intro, so
        // it keeps matching when resource ids change.
        assertEquals("android.resource://com.dorreren/" + R.raw.intro, video.getVideoURIString());
        assertEquals("NotView", SPreferences.getinstance().getVideoscreen(splash));

        splash.findViewById(R.id.skip).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LandingPage.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        VideoView again = Robolectric.buildActivity(VideoView.class).setup().get();
        // Robolectric plays no video, so completion is simulated by calling the listener the
        // activity registered on the view, with a bare MediaPlayer.
        shadowOf(again.video_view).getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(LandingPage.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
