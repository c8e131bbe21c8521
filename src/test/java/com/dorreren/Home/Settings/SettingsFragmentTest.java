/*
 * Tests the settings screen reached from MainActivity: switching to Indonesian, logging out, and
 * the profile, contact, feedback and about pages. Before each test the name is stored, the user is
 * signed in, and settings is tapped open. Each test then works on whatever fragment is in the
 * container through top and tap. started takes the next started-activity Intent that Robolectric
 * recorded, so each call uses up one intent in start order.
 */
package com.dorreren.Home.Settings;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorreren.Home.LandingPage.LandingPage;
import com.dorreren.Home.Main.MainActivity;
import com.dorreren.Host;
import com.dorreren.StubServerRule;
import com.dorreren.R;
import com.dorreren.Server.Helper.SPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @Rule
    public final StubServerRule stub = new StubServerRule();
    /**
     * Swapped for the restarted activity in the language test, so top, tap and started follow the
     * new one.
     */
    MainActivity activity;

    @Before
    public void start() {
        // The name is stored before the activity starts; the profile page shows it as "Name :
        // Demo".
        SPreferences.getinstance().setName(RuntimeEnvironment.getApplication(), "Demo");
        activity = Host.signedIn("sldemo@example.com", "demo1234Aa1@@1");
        Host.tap(activity.findViewById(R.id.ll_settings));
    }

    /**
     * Looked up again on each call, since moving between pages replaces the fragment in the
     * container.
     */
    Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the view with this id on the screen on top. */
    void tap(int id) {
        Host.tap(top().getView().findViewById(id));
    }

    /**
     * Each call removes one recorded intent, so calls must come in the order the activities were
     * started.
     */
    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void languageSwitchRestartsHomeInIndonesian() {
        SettingsFragment settings = (SettingsFragment) top();
        tap(R.id.tv_indonesian);
        // Picking Indonesian highlights it in colorPrimary, stores "in" and sets the resource
        // locale, then starts MainActivity again and finishes the current one.
        assertEquals(activity.getColor(R.color.colorPrimary), settings.tv_indonesian.getCurrentTextColor());
        assertEquals("in", SPreferences.getinstance().getLanguage(activity));
        assertEquals(new Locale("in"), activity.getResources().getConfiguration().locale);
        Intent restart = started();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Builds the restarted activity from the recorded intent, so its settings title is loaded
        // in Indonesian.
        activity = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("Pengaturan", ((TextView) activity.findViewById(R.id.tv_setting)).getText().toString());
        Host.tap(activity.findViewById(R.id.ll_settings));
        tap(R.id.tv_indonesian);
        // Picking the language already in use only shows a toast.
        assertEquals("Language already selected!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheCredentialsAndOpensLanding() {
        // Logout empties the stored mail and password, sets the status to NotLogin and opens
        // LandingPage.
        tap(R.id.rl_logout);
        assertEquals("", SPreferences.getinstance().getMail(activity));
        assertEquals("", SPreferences.getinstance().getUserpassord(activity));
        assertEquals("NotLogin", SPreferences.getinstance().getLoginstatus(activity));
        assertEquals(LandingPage.class.getName(), started().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileShowsTheNameAndMailThenGoesBack() {
        tap(R.id.rl_profile);
        ProfileFragment profile = (ProfileFragment) top();
        assertEquals("Name : Demo", profile.tv_name.getText().toString());
        assertEquals("Mail Id : demo@example.com", profile.tv_mailid.getText().toString());
        tap(R.id.iv_back);
        assertEquals(SettingsFragment.class, top().getClass());
    }

    @Test
    public void contactUsOpensWhatsAppAndMailThenGoesBack() {
        tap(R.id.rl_contactus);
        assertEquals(ContantUsFragment.class, top().getClass());
        // Both regional contact rows open the same WhatsApp link with ACTION_VIEW.
        for (int id : new int[]{R.id.tv_Jabodetabek, R.id.tv_nonJabodetabek}) {
            tap(id);
            Intent whatsApp = started();
            assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
            assertEquals(Uri.parse("http://wa.me/620000000000"), whatsApp.getData());
        }
        tap(R.id.tv_mailid);
        // Mail goes through a chooser that wraps an ACTION_SENDTO intent, whose scheme-specific
        // part is the address.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("customer.service@app.example", mail.getData().getSchemeSpecificPart());
        tap(R.id.iv_back);
        assertEquals(SettingsFragment.class, top().getClass());
    }

    @Test
    public void feedbackLoadsTheFeedbackPageThenGoesBack() {
        tap(R.id.rl_feedback);
        FeedBackFragment feedback = (FeedBackFragment) top();
        // The feedback web view's last loaded page is checked through its shadow.
        assertEquals("https://app.example/", shadowOf(feedback.wb).getLastLoadedUrl());
        tap(R.id.iv_back);
        assertEquals(SettingsFragment.class, top().getClass());
    }

    @Test
    public void aboutShowsTheDialogAndTermsAndPrivacyOpenTheSite() {
        tap(R.id.rl_about);
        // About opens an alert; the terms and privacy rows then each open the site with an
        // ACTION_VIEW intent.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("A team of highly motivated"));
        for (int id : new int[]{R.id.rl_termsservice, R.id.rl_privacypolicy}) {
            tap(id);
            Intent site = started();
            assertEquals(Intent.ACTION_VIEW, site.getAction());
            assertEquals(Uri.parse("https://app.example/"), site.getData());
        }
    }
}
