/*
 * Robolectric tests of MainActivity against the stub server: tab switching and colouring, the
 * double-back exit, back from Contact Us, and the in-app update flows driven through the test
 * AppUpdateManagerFactory.
 */
package com.dorreren.Home.Main;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorreren.Home.AlertScreen.AlertScreen;
import com.dorreren.Home.Settings.ContantUsFragment;
import com.dorreren.Home.Settings.SettingsFragment;
import com.dorreren.Home.Trips.Trips;
import com.dorreren.AnsweringGeocoder;
import com.dorreren.Host;
import com.dorreren.StubServerRule;
import com.dorreren.R;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnsweringGeocoder.class)
public class MainActivityTest {
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Clears any faked update offer so it does not carry into the next test.
     */
    @After
    public void stop() {
        AppUpdateManagerFactory.offerForTest(null);
    }

    /**
     * The fragment currently shown in the main container.
     */
    static Fragment top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; contentEquals
     * compares any CharSequence, styled text included.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tabsColourTheChosenTabAndShowItsScreen() {
        MainActivity activity = Host.signedIn("sldemo@example.com", "demo1234Aa1@@1");
        int primary = activity.getColor(R.color.colorPrimary), grey = activity.getColor(R.color.black50);
        // Each row holds a tab's layout, its label, and the fragment class the tab should show.
        Object[][] tabs = {{activity.ll_Alert, activity.tv_alert, AlertScreen.class}, {activity.ll_trip, activity.tv_trip, Trips.class},
                {activity.ll_settings, activity.tv_setting, SettingsFragment.class}};
        for (Object[] tab : tabs) {
            Host.tap((View) tab[0]);
            assertEquals(tab[2], top(activity).getClass());
            for (TextView label : Arrays.asList(activity.tv_home, activity.tv_alert, activity.tv_trip, activity.tv_setting)) {
                // Only the chosen tab's label is in colorPrimary; all the others are black50.
                assertEquals(label == tab[1] ? primary : grey, label.getCurrentTextColor());
            }
        }
        // After three tab switches only one fragment remains, so tabs replace the container's
        // fragment rather than stacking.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        Host.tap(activity.ll_home);
        // The home tab does not swap fragments; it restarts MainActivity and finishes the current
        // one.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = Host.signedIn("sldemo@example.com", "demo1234Aa1@@1");
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // After 2100 ms the two-second window has passed, so the next press counts as a first
        // press again and only the third press, inside the window, exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromContactUsReturnsToSettings() {
        MainActivity activity = Host.signedIn("sldemo@example.com", "demo1234Aa1@@1");
        Host.tap(activity.ll_settings);
        Host.tap(activity.findViewById(R.id.rl_contactus));
        assertEquals(ContantUsFragment.class, top(activity).getClass());
        activity.onBackPressed();
        // Idling runs the back-stack pop before the container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingsFragment.class, top(activity).getClass());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theStoreOffersNoUpdateForThisBuild() {
        Host.signedIn("sldemo@example.com", "demo1234Aa1@@1");
        // With no offer set, the manager created during sign-in starts no update flow.
        assertEquals(Collections.emptyList(), AppUpdateManagerFactory.lastCreated().startedFlows);
    }

    @Test
    public void aFlexibleUpdateIsDownloadedThenRestartCompletesIt() {
        // An offer must be set before sign-in, because MainActivity checks for updates while it
        // starts.
        AppUpdateManagerFactory.offerForTest(new AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, AppUpdateType.FLEXIBLE, InstallStatus.UNKNOWN));
        MainActivity activity = Host.signedIn("sldemo@example.com", "demo1234Aa1@@1");
        AppUpdateManager manager = AppUpdateManagerFactory.lastCreated();
        assertEquals(Collections.singletonList(AppUpdateType.FLEXIBLE), manager.startedFlows);
        View content = activity.findViewById(android.R.id.content);
        // The downloaded-update message is absent until the download finishes.
        assertNull(withText(content, activity.getString(R.string.update_downloaded)));

        manager.finishDownloadForTest();
        // Idling lets the posted install-state callback run and show the message.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(withText(content, activity.getString(R.string.update_downloaded)));
        // The restart action on that message completes the update.
        withText(content, activity.getString(R.string.restart)).performClick();
        assertTrue(manager.completed);
    }

    @Test
    public void anImmediateUpdateStartsTheImmediateFlow() {
        // An immediate offer starts only the immediate flow, never the flexible one.
        AppUpdateManagerFactory.offerForTest(new AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, AppUpdateType.IMMEDIATE, InstallStatus.UNKNOWN));
        Host.signedIn("sldemo@example.com", "demo1234Aa1@@1");
        assertEquals(Collections.singletonList(AppUpdateType.IMMEDIATE), AppUpdateManagerFactory.lastCreated().startedFlows);
    }
}
