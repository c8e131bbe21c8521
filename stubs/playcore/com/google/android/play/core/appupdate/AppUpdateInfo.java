/*
 * Stand-in for Play Core's in-app update (com.google.android.play:core 1.x), which is not served
 * here. The store answers "no update" for this build; only a test's own call offers one.
 */
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;
    private final int allowedUpdateType;
    private final int installStatus;

    public AppUpdateInfo(int updateAvailability, int allowedUpdateType, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.allowedUpdateType = allowedUpdateType;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int updateType) {
        return updateType == allowedUpdateType;
    }

    public int installStatus() {
        return installStatus;
    }
}
