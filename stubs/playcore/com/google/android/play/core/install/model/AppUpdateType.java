/*
 * Stand-in for Play Core's in-app update (com.google.android.play:core 1.x), which is not served
 * here. The store answers "no update" for this build; only a test's own call offers one.
 */
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;
}
