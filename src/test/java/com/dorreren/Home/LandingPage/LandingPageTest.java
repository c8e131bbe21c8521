/*
 * Robolectric tests of the landing page against the stub server: switching the language, the intro
 * video, the store locator dialog, and the sign-in button.
 */
package com.dorreren.Home.LandingPage;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreren.Host;
import com.dorreren.StubServerRule;
import com.dorreren.R;
import com.dorreren.Server.Helper.SPreferences;
import com.dorreren.Server.Helper.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LandingPageTest {
    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void languageSwitchSavesRestartsAndShowsIndonesian() {
        LandingPage landing = Robolectric.buildActivity(LandingPage.class).setup().get();
        // The selected language's label is drawn in colorPrimary; English starts selected.
        int primary = landing.getResources().getColor(R.color.colorPrimary);
        assertEquals(primary, landing.tv_english.getCurrentTextColor());

        // Tapping Indonesian recolours both labels, saves "in" to preferences, changes the
        // resources' locale, and restarts LandingPage while finishing this one.
        Host.tap(landing.tv_indonesian);
        assertEquals(primary, landing.tv_indonesian.getCurrentTextColor());
        assertEquals(landing.getResources().getColor(R.color.black), landing.tv_english.getCurrentTextColor());
        assertEquals("in", SPreferences.getinstance().getLanguage(landing));
        assertEquals(new Locale("in"), landing.getResources().getConfiguration().locale);
        Intent restart = shadowOf(landing).getNextStartedActivity();
        assertEquals(LandingPage.class.getName(), restart.getComponent().getClassName());
        assertTrue(landing.isFinishing());

        // Starting from the restart Intent shows the Indonesian store-locator caption; tapping the
        // language that is already active only shows a toast.
        LandingPage restarted = Robolectric.buildActivity(LandingPage.class, restart).setup().get();
        assertEquals("Cari toko", restarted.btn_storelocator.getText().toString());
        Host.tap(restarted.tv_indonesian);
        assertEquals("Language already selected!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void landingVideoIsTheIntroAndItsEndRestartsTheLandingPage() {
        LandingPage landing = Robolectric.buildActivity(LandingPage.class).setup().get();
        // The video URI is built from the raw resource id, and the next line ties that number to
        // R.raw.intro so a change in resource ids fails here.
        assertEquals("android.resource://com.dorreren/2131755009", shadowOf(landing.video_view).getVideoURIString());
        assertEquals(R.raw.intro, 2131755009);
        // Firing the completion listener by hand restarts LandingPage, the same path as the
        // language switch.
        shadowOf(landing.video_view).getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(LandingPage.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(landing.isFinishing());
    }

    @Test
    public void storeLocatorListsFiltersAndPicksAStore() throws Exception {
        LandingPage landing = Robolectric.buildActivity(LandingPage.class).setup().get();
        Host.tap(landing.btn_storelocator);
        Dialog dialog = landing.dialog;
        RecyclerView list = dialog.findViewById(R.id.recyclerView_home);
        // The stub's store list has six entries, and rows appear only after the reply arrives.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);

        ((EditText) dialog.findViewById(R.id.search)).setText("JAKARTA");
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals("Jakarta Pusat - Menteng", first.getText().toString());

        // Picking a row copies its name to the landing page and closes the dialog.
        Host.tap(first);
        assertEquals("Jakarta Pusat - Menteng", landing.tv_store_name.getText().toString());
        assertFalse(dialog.isShowing());

        // Points the store list at a stub page whose body is an array of plain strings instead of
        // store objects, which makes the app show its error toast.
        URL.storelist = Host.page(200, "[\"Jakarta Pusat - Menteng\"]");
        Host.tap(landing.btn_storelocator);
        Host.waitForToast("Something is wrong");
    }

    @Test
    public void signInButtonOpensLogin() {
        LandingPage landing = Robolectric.buildActivity(LandingPage.class).setup().get();
        Host.tap(landing.btn_signin_signup);
        // Only the component's class name is checked; the Login activity itself is never started.
        assertEquals("com.dorreren.signup.Login", shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }
}
