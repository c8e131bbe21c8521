/*
 * Stand-in for Play Core's in-app update (com.google.android.play:core 1.x), which is not served
 * here. The store answers "no update" for this build; only a test's own call offers one.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {
    private final AppUpdateInfo info;
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    /** The update types whose flows were started, and whether completeUpdate was called. */
    public final List<Integer> startedFlows = new ArrayList<>();
    public boolean completed;

    AppUpdateManager(AppUpdateInfo offered) {
        info = offered != null ? offered
                : new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, -1, InstallStatus.UNKNOWN);
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(info);
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int updateType, Activity activity,
                                            int requestCode) throws IntentSender.SendIntentException {
        if (!appUpdateInfo.isUpdateTypeAllowed(updateType)) {
            throw new IntentSender.SendIntentException("update type not allowed");
        }
        startedFlows.add(updateType);
        return true;
    }

    public Task<Void> completeUpdate() {
        completed = true;
        return new Task<>(null);
    }

    /** For tests only: the flexible download finishes, as the store reports it to listeners. */
    public void finishDownloadForTest() {
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(new InstallState(InstallStatus.DOWNLOADED));
        }
    }
}
