/*
 * Runs the app's home screen: a four-tab bottom bar whose clicks swap fragments into one
 * container, plus a Play in-app update check. onCreate binds the views, saves the state string
 * "MainActivity", starts the update check and shows MainFragment. The settings, trip and alert
 * tabs recolor the bar and replace the fragment, while the home tab restarts the whole activity. A
 * back press reads the saved state, and exiting needs a second press within two seconds.
 * checkForAppUpdate sets appUpdateManager and the install listener that onResume,
 * onActivityResult, the snackbar and onDestroy all use, so it has to run before them.
 */
package com.dorreren.Home.Main;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.dorreren.Home.AlertScreen.AlertScreen;
import com.dorreren.Home.Settings.SettingsFragment;
import com.dorreren.Home.Trips.Trips;
import com.dorreren.Other.customfonts.MyTextView_Roboto_Bold;
import com.dorreren.R;
import com.dorreren.Server.Helper.SPreferences;

public class MainActivity extends AppCompatActivity {
    Activity mActivity = MainActivity.this;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;

    @BindView(R.id.ll_Alert)
    LinearLayout ll_Alert;

    @BindView(R.id.ll_trip)
    LinearLayout ll_trip;

    @BindView(R.id.ll_settings)
    LinearLayout ll_settings;

    @BindView(R.id.iv_alert)
    ImageView iv_alert;

    @BindView(R.id.iv_home)
    ImageView iv_home;


    @BindView(R.id.iv_settings)
    ImageView iv_settings;

    @BindView(R.id.iv_trip)
    ImageView iv_trip;

    @BindView(R.id.tv_alert)
    MyTextView_Roboto_Bold tv_alert;


    @BindView(R.id.tv_home)
    MyTextView_Roboto_Bold tv_home;

    @BindView(R.id.tv_setting)
    MyTextView_Roboto_Bold tv_setting;

    @BindView(R.id.tv_trip)
    MyTextView_Roboto_Bold tv_trip;

    /**
     * Set by the first back press in exitapp and cleared by a delayed task 2000 ms later; while it
     * is true, the next back press exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;
    /**
     * Request code passed to both update flows and matched in onActivityResult to pick out their
     * result.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 530;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Recorded so that onBackPressed treats this screen as the root and goes straight to the
        // double-press exit.
        SPreferences.getinstance().setState(mActivity, "MainActivity");
        // Must run before onResume, because checkNewAppVersionState dereferences the
        // appUpdateManager set here; the lifecycle calls onCreate first.
        checkForAppUpdate();

        // No back stack entry is made, so the later super.onBackPressed in exitapp finishes the
        // activity rather than popping this fragment.
        goToFragment(new MainFragment(), false);
    }

    @OnClick(R.id.ll_home)
    public void ll_home() {
        // Home does not swap fragments: it starts a new MainActivity and finishes this one, so the
        // new instance inflates a fresh bar, saves the "MainActivity" state again, reruns the
        // update check and shows MainFragment.
        startActivity(new Intent(mActivity, MainActivity.class));
        mActivity.finish();
    }

    @OnClick(R.id.ll_settings)
    public void ll_settings() {
        // The three tab handlers share one pattern: their own icon and label get colorPrimary and
        // the other three get black50 before the fragment is replaced, so adding a tab means
        // updating the color lines in every handler.
        iv_home.setColorFilter(ContextCompat.getColor(mActivity, R.color.black50), android.graphics.PorterDuff.Mode.SRC_IN);
        iv_alert.setColorFilter(ContextCompat.getColor(mActivity, R.color.black50), android.graphics.PorterDuff.Mode.SRC_IN);
        iv_settings.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        iv_trip.setColorFilter(ContextCompat.getColor(mActivity, R.color.black50), android.graphics.PorterDuff.Mode.SRC_IN);

        tv_home.setTextColor(mActivity.getResources().getColor(R.color.black50));
        tv_alert.setTextColor(mActivity.getResources().getColor(R.color.black50));
        tv_setting.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        tv_trip.setTextColor(mActivity.getResources().getColor(R.color.black50));
        // Because the fragment is replaced without a back stack, Back from this tab does not
        // return to the previous tab.
        goToFragment(new SettingsFragment(), false);
    }

    @OnClick(R.id.ll_trip)
    public void ll_trip() {
        iv_home.setColorFilter(ContextCompat.getColor(mActivity, R.color.black50), android.graphics.PorterDuff.Mode.SRC_IN);
        iv_alert.setColorFilter(ContextCompat.getColor(mActivity, R.color.black50), android.graphics.PorterDuff.Mode.SRC_IN);
        iv_settings.setColorFilter(ContextCompat.getColor(mActivity, R.color.black50), android.graphics.PorterDuff.Mode.SRC_IN);
        iv_trip.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);

        tv_home.setTextColor(mActivity.getResources().getColor(R.color.black50));
        tv_alert.setTextColor(mActivity.getResources().getColor(R.color.black50));
        tv_setting.setTextColor(mActivity.getResources().getColor(R.color.black50));
        tv_trip.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        goToFragment(new Trips(), false);
    }

    @OnClick(R.id.ll_Alert)
    public void ll_Alert() {

        iv_home.setColorFilter(ContextCompat.getColor(mActivity, R.color.black50), android.graphics.PorterDuff.Mode.SRC_IN);
        iv_alert.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        iv_settings.setColorFilter(ContextCompat.getColor(mActivity, R.color.black50), android.graphics.PorterDuff.Mode.SRC_IN);
        iv_trip.setColorFilter(ContextCompat.getColor(mActivity, R.color.black50), android.graphics.PorterDuff.Mode.SRC_IN);


        tv_home.setTextColor(mActivity.getResources().getColor(R.color.black50));
        tv_alert.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        tv_setting.setTextColor(mActivity.getResources().getColor(R.color.black50));
        tv_trip.setTextColor(mActivity.getResources().getColor(R.color.black50));


        goToFragment(new AlertScreen(), false);
    }

    /**
     * When addToBackStack is true the transaction goes on the back stack; every caller here
     * passes false. The new fragment replaces whatever the container holds.
     */
    private void goToFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The state string, compared without regard to case, picks the action: "MainActivity" or
        // any unknown value leads to the double-press exit. Only "ContantUsFragment" differs: it
        // shows SettingsFragment instead of leaving, and the tab colors are not changed on that
        // path.
        if (SPreferences.getinstance().getState(mActivity).equalsIgnoreCase("MainActivity"))
            exitapp();
        else if (SPreferences.getinstance().getState(mActivity).equalsIgnoreCase("ContantUsFragment"))
            goToFragment(new SettingsFragment(), false);
        else
            exitapp();
    }

    public void exitapp() {
        // On a second press while the flag is still true, the default back handling runs, which
        // finishes the activity because no transaction here uses the back stack.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The Handler is tied to the calling main thread's looper. Example: presses at 0 s and 1.5
        // s exit the app, while presses at 0 s and 2.5 s show the toast twice, because the flag
        // was reset at 2 s.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a finished flexible download or an interrupted immediate update
        // is picked up after the user returns.
        checkNewAppVersionState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_VERSION_UPDATE) {
            // A cancelled or failed flow drops the install listener; on RESULT_OK the listener
            // stays registered, so the DOWNLOADED callback can still show the restart snackbar.
            if (resultCode != RESULT_OK) { //RESULT_OK / RESULT_CANCELED / RESULT_IN_APP_UPDATE_FAILED
                unregisterInstallStateUpdListener();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means the listener is no longer called for this
        // activity once it is destroyed.
        unregisterInstallStateUpdListener();
        super.onDestroy();
    }

    private void checkForAppUpdate() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(mActivity);
        // Returns a task that you use to check for an update.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Create a listener to track request state updates.
        installStateUpdatedListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState installState) {
                // Only the DOWNLOADED status acts; every other install status is ignored.
                if (installState.installStatus() == InstallStatus.DOWNLOADED)
                    // After the update is downloaded, show a notification and request user confirmation to restart the app.
                    popupSnackbarForCompleteUpdateAndUnregister();
            }
        };
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Flexible is preferred when both types are allowed, and nothing happens if neither
            // is. Only the flexible path registers the listener.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Before starting an update, register a listener for updates.
                    appUpdateManager.registerListener(installStateUpdatedListener);
                    // Start an update.
                    startAppUpdateFlexible(appUpdateInfo);
                }
                else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // Start an update.
                    startAppUpdateImmediate(appUpdateInfo);
                }
            }
        });
    }

    private void startAppUpdateImmediate(AppUpdateInfo appUpdateInfo) {
        try {
            // Also called from checkNewAppVersionState to resume an immediate update already in
            // progress; a SendIntentException is only printed, and the flow is dropped.
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo, AppUpdateType.FLEXIBLE, MainActivity.this, REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            // The flow never started, so the listener registered just before it is removed.
            unregisterInstallStateUpdListener();
        }
    }

    private void popupSnackbarForCompleteUpdateAndUnregister() {
        Snackbar snackbar =
                Snackbar.make(findViewById(android.R.id.content), getString(R.string.update_downloaded), Snackbar.LENGTH_INDEFINITE);
        // completeUpdate runs only when the user taps restart; LENGTH_INDEFINITE keeps the bar on
        // screen until then or until it is dismissed.
        snackbar.setAction(R.string.restart, view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
        // Unregistering after the bar is shown stops further DOWNLOADED callbacks from stacking
        // more snackbars; onResume can still show it again while the status stays DOWNLOADED.
        unregisterInstallStateUpdListener();
    }

    //Checks that the update is not stalled during 'onResume()'.
    private void checkNewAppVersionState() {
        // The two checks below are independent rather than else-if, so both can act on the same
        // update info.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {

                    //FLEXIBLE:
                    //If the update is downloaded but not installed,
                    //notify the user to complete the update.
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED)
                        popupSnackbarForCompleteUpdateAndUnregister();

                    //IMMEDIATE:
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                        //If an in-app update is already running, resume the update.
                        startAppUpdateImmediate(appUpdateInfo);

                });
    }

    private void unregisterInstallStateUpdListener() {
        // The null checks cover calls from onDestroy or onActivityResult made before
        // checkForAppUpdate has assigned both fields.
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }
}
