/*
 * Stand-in for Play Core's in-app update (com.google.android.play:core 1.x), which is not served
 * here. The store answers "no update" for this build; only a test's own call offers one.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    static AppUpdateInfo offered;
    static AppUpdateManager last;

    public static AppUpdateManager create(Context context) {
        last = new AppUpdateManager(offered);
        return last;
    }

    /** For tests only: managers created after this call offer the given update (null: none). */
    public static void offerForTest(AppUpdateInfo info) {
        offered = info;
    }

    /** For tests only: the manager the app created last. */
    public static AppUpdateManager lastCreated() {
        return last;
    }
}
