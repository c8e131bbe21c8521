/*
 * Drives the home screen of MainActivity under Robolectric against the stub server held by the
 * StubServerRule field. It checks the map marker, the status panel, adding a vehicle by IMEI or by
 * QR scan, and remote commands. Each test signs in through Host.signedIn, takes the fragment in
 * the container, and runs the main looper until the server's replies show on screen. The static
 * helpers read the map at once, read which resource a drawable came from, and wait for one marker
 * or for an alert with a given message. Some tests change the server's assets or held requests
 * partway through to steer how a command ends.
 */
package com.dorreren.Home.Main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.NetworkDispatcher;
import com.dorreren.AnsweringGeocoder;
import com.dorreren.Host;
import com.dorreren.StubServerRule;
import com.dorreren.Other.ScanQr.QrCodeActivity;
import com.dorreren.R;
import com.dorreren.Server.Helper.SPreferences;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnsweringGeocoder.class)
public class MainFragmentTest {
    /**
     * Gives each test its own stub server; the tests read and change stub.server.assets and
     * stub.server.requests to set up or check server state.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Returns whatever fragment sits in R.id.container, so the cast holds only while home is the
     * screen on top.
     */
    static MainFragment home(MainActivity activity) {
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The array lets the lambda hand the map out; map[0] stays null unless the callback has
     * already run by the time getMapAsync returns, and these tests count on that.
     */
    static GoogleMap map(MainFragment home) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) home.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    /**
     * Gives the resource id the drawable was built from, so icon checks compare against R.drawable
     * ids rather than images.
     */
    static int drawn(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Waits for both exactly one marker and the status panel rl_one being shown, so later checks
     * never read the panel before it appears.
     */
    static Marker waitForMarker(MainFragment home) {
        Host.waitFor(() -> map(home).getMarkers().size() == 1 && home.rl_one.isShown());
        return map(home).getMarkers().get(0);
    }

    /**
     * String.valueOf turns a null message into the text "null", so equals never throws while no
     * alert has a message yet.
     */
    static String waitForDialog(String message) {
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return message;
    }

    @Test
    public void homeShowsTheVehiclesPositionBatterySpeedIgnitionAndAddress() {
        // The marker position, stopped icon, battery, speed and ignition all come from one status
        // reply; the address text comes from the AnsweringGeocoder shadow set on the class.
        MainFragment home = home(Host.signedIn("sldemo@example.com", "demo1234Aa1@@1"));
        Marker marker = waitForMarker(home);
        assertEquals(-6.175392, marker.getPosition().latitude, 1e-9);
        assertEquals(106.827153, marker.getPosition().longitude, 1e-9);
        assertEquals(R.drawable.asset_stopped, marker.getIcon().resourceId);
        assertTrue(map(home).getStyle().contains("poi"));
        assertEquals("70 %", home.tv_battery.getText().toString());
        assertEquals(R.drawable.battery_4, drawn(home.iv_battery));
        assertEquals("0", home.tv_speed.getText().toString());
        assertEquals("km/h", home.tv_km.getText().toString());
        assertEquals(R.drawable.ic_ignition1, drawn(home.iv_ignition));
        assertEquals("Near -6.175392, 106.827153", home.tv_address.getText().toString());
        // Loading the status also stores the vehicle's account id in SPreferences.
        assertEquals("200001", SPreferences.getinstance().getAccountid(home.mActivity));
    }

    @Test
    public void withoutAVehicleTheImeiPanelAddsOne() {
        // The account id is stored before the activity starts; with this account the home shows
        // the IMEI panel rl_two and hides rl_one.
        SPreferences.getinstance().setAccountid(RuntimeEnvironment.getApplication(), "200002");
        MainFragment home = home(Host.signedIn("slnew@example.com", "new12345Aa1@@1"));
        Host.waitFor(() -> home.rl_two.isShown());
        assertEquals(View.GONE, home.rl_one.getVisibility());

        // A 10-digit entry is refused with an error on the field, while the 15-digit one below
        // goes through.
        Host.field(home.mActivity, R.id.et_imei).setText("8612345678");
        Host.tap(home.btn_Submit);
        assertEquals("Please Enter IMEI Number ", Host.field(home.mActivity, R.id.et_imei).getError().toString());
        Host.field(home.mActivity, R.id.et_imei).setText("861234567890123");
        Host.tap(home.btn_Submit);
        Host.waitForToast("Vehicle added to your account");
        Marker marker = waitForMarker(home);
        assertEquals(-6.914744, marker.getPosition().latitude, 1e-9);
        assertEquals(R.drawable.asset_moving1, marker.getIcon().resourceId);
        // The battery level picks the icon: 10% gives battery_1 here, 55% gives battery_3 and 70 %
        // gives battery_4 in the other tests.
        assertEquals("10%", home.tv_battery.getText().toString());
        assertEquals(R.drawable.battery_1, drawn(home.iv_battery));
        assertEquals(R.drawable.ic_ignition2, drawn(home.iv_ignition));
    }

    @Test
    public void aTrackerThatNeverReportedIsShownAsPending() {
        SPreferences.getinstance().setAccountid(RuntimeEnvironment.getApplication(), "200002");
        MainFragment home = home(Host.signedIn("slnew@example.com", "new12345Aa1@@1"));
        Host.waitFor(() -> home.rl_two.isShown());
        Host.field(home.mActivity, R.id.et_imei).setText("111111111111111");
        Host.tap(home.btn_Submit);
        // For this IMEI the fragment shows the vehiclestill alert instead of a marker.
        waitForDialog(home.getString(R.string.vehiclestill));
    }

    @Test
    public void scannedQrCodeAddsTheVehicleFromHome() {
        SPreferences.getinstance().setAccountid(RuntimeEnvironment.getApplication(), "200002");
        MainActivity activity = Host.signedIn("slnew@example.com", "new12345Aa1@@1");
        MainFragment home = home(activity);
        Host.waitFor(() -> home.rl_two.isShown());
        Host.tap(home.btn_qrcode);
        // The first tap asks for permissions with CAMERA in the second slot of the request.
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[1].equals(Manifest.permission.CAMERA));
        // A request-code-200 result with storage alone granted still ends in the storage-denied
        // toast.
        home.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Denied, You cannot access STORAGE.", ShadowToast.getTextOfLatestToast());

        // Once both permissions are granted, the next tap starts QrCodeActivity for a result
        // instead of asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.tap(home.btn_qrcode);
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());
        // Sends back the result extra as the scanner sets it; the fragment then adds that IMEI and
        // shows the new vehicle.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("com.dorreren.qrcodescanner.got_qr_scan_relult", "861234567890123"));
        assertEquals(-6.914744, waitForMarker(home).getPosition().latitude, 1e-9);
    }

    /**
     * idle alone runs only work that is already due, so the looper clock is moved 4 seconds to let
     * work the fragment posted with a delay run after the progress dialog shows.
     */
    static void waitForCommandPoll(MainFragment home) {
        Host.waitFor(() -> home.alertDialogonoff != null && home.alertDialogonoff.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void remoteCommandsAreSentPolledAndConfirmed() {
        MainFragment home = home(Host.signedIn("sldemo@example.com", "demo1234Aa1@@1"));
        waitForMarker(home);
        // A plain performClick is enough here, because waitForCommandPoll runs the looper next.
        home.ll_ignition.performClick();
        waitForCommandPoll(home);
        waitForDialog("Success -  Ignition On executed Successfully");
        // The server's asset state shows the ignition command reached it.
        assertEquals("ON", stub.server.assets.get("SCL-200001").engineState);
        // Closing the success alert makes the fragment fetch latestStatus again; the wait also
        // needs the last dialog gone, so the ignition icon is read after that reply.
        Host.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Host.waitFor(() -> home.apitype.equals("latestStatus") && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.drawable.ic_ignition2, drawn(home.iv_ignition));

        home.ll_anti_theft.performClick();
        waitForCommandPoll(home);
        waitForDialog("Success -  Antitheft Off executed Successfully");
        // Anti-theft off is kept in preferences as the string "false".
        assertEquals("false", SPreferences.getinstance().getAntitheftisOn(home.mActivity));
    }

    @Test
    public void aCommandSentWhileRefreshingAndTheRefreshEachGetTheirOwnReply() {
        MainFragment home = home(Host.signedIn("sldemo@example.com", "demo1234Aa1@@1"));
        waitForMarker(home);
        // With the engine ON on the server, the refresh reply can be told apart by its ignition
        // icon. Refresh and the anti-theft command are then in flight together, and each must
        // still end its own way.
        stub.server.assets.get("SCL-200001").engineState = "ON";
        home.iv_refresh.performClick();
        home.ll_anti_theft.performClick();
        Host.waitFor(() -> drawn(home.iv_ignition) == R.drawable.ic_ignition2);
        waitForCommandPoll(home);
        waitForDialog("Success -  Antitheft Off executed Successfully");
    }

    @Test
    public void aCommandForAVehicleNoLongerTheUsersIsRejected() {
        MainFragment home = home(Host.signedIn("sldemo@example.com", "demo1234Aa1@@1"));
        waitForMarker(home);
        // Once the server gives the asset to another owner, the next command ends in the
        // connectivityFailed alert.
        stub.server.assets.get("SCL-200001").owner = "100996";
        Host.tap(home.findmybike);
        waitForDialog(home.getString(R.string.connectivityFailed));
    }

    @Test
    public void aCommandTheOfflineBikeCannotRunFails() {
        // This account's vehicle is reported offline, which picks the asset_offline1 marker icon.
        MainFragment home = home(Host.signedIn("slfar@example.com", "far12345Aa1@@1"));
        assertEquals(R.drawable.asset_offline1, waitForMarker(home).getIcon().resourceId);
        assertEquals("55%", home.tv_battery.getText().toString());
        assertEquals(R.drawable.battery_3, drawn(home.iv_battery));
        home.ll_anti_theft.performClick();
        waitForCommandPoll(home);
        waitForDialog(home.getString(R.string.failureconnectivity));
        assertEquals(R.drawable.ic_anti_theft2, drawn(home.iv_antithrft));
    }

    @Test
    public void aCommandWhoseRequestTheServerNoLongerHoldsFails() {
        MainFragment home = home(Host.signedIn("sldemo@example.com", "demo1234Aa1@@1"));
        waitForMarker(home);
        Host.tap(home.findmybike);
        Host.waitFor(() -> home.alertDialogonoff != null && home.alertDialogonoff.isShowing());
        // Clearing the server's held requests before the delayed poll means the poll finds no
        // request. The fragment then shows failureconnectivity and closes the progress dialog.
        stub.server.requests.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitForDialog(home.getString(R.string.failureconnectivity));
        assertFalse(home.alertDialogonoff.isShowing());
    }

    @Test
    public void refreshFetchesTheStatusAgain() {
        MainFragment home = home(Host.signedIn("sldemo@example.com", "demo1234Aa1@@1"));
        waitForMarker(home);
        stub.server.assets.get("SCL-200001").engineState = "ON";
        Host.tap(home.iv_refresh);
        // The ignition icon changes only once the refresh reply has been applied.
        Host.waitFor(() -> drawn(home.iv_ignition) == R.drawable.ic_ignition2);
        // Refresh replaces the marker rather than adding a second one.
        assertEquals(1, map(home).getMarkers().size());
        // At most 4 Volley NetworkDispatcher threads may be alive after the refresh.
        assertTrue(Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count() <= 4);
    }
}
