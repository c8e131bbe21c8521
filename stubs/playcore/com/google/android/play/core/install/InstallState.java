/*
 * Stand-in for Play Core's in-app update (com.google.android.play:core 1.x), which is not served
 * here. The store answers "no update" for this build; only a test's own call offers one.
 */
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
