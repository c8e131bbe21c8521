/*
 * Measures the screen and loads the bold and regular Roboto typefaces into static fields that the
 * rest of the app reads after init has run once. init needs an AppCompatActivity as its context,
 * since the size lookups cast it to reach the window manager, and it derives TEXT_SIZE from the
 * shorter screen side.
 */
package com.dorreren.Server.Helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class Info {

    public static Typeface FONT_REGULAR;
    public static Typeface FONT_BOLD;
    public static int DEVICE_WIDTH;
    public static String[] APP_VERSION = {"1.0.5", "1.0.6", "1.0.7", "1.0.8"};
    public static int DEVICE_HEIGHT;
    public static int TEXT_SIZE;
    public static int DEVICE_DENSITY;
    public static int FONT_SMALL_FACTOR = 1;
    public static int FONT_LARGE_FACTOR = 1;
    public static int FONT_MEDIUM_FACTOR = 1;
    public static int FONT_EXTRA_LARGE_FACTOR = 2;
    /**
     * Kept so the private helpers can reach the window, resources and assets; it is set first in
     * init.
     */
    Context context;

    public void init(Context context) {
        this.context = context;

        DEVICE_HEIGHT = getDeviceHeight();
        DEVICE_WIDTH = getDeviceWidth();

        fontInitialize();

        // Uses the shorter side so orientation does not change the size; with integer division, a
        // 1080 by 1920 screen at 480 dpi gives 1080 / 480 = 2, then 2 * 6 = 12.
        if (getDeviceWidth() > getDeviceHeight()) {
            TEXT_SIZE = ((getDeviceHeight() / getDeviceDensity()) * 6);
        } else {
            TEXT_SIZE = ((getDeviceWidth() / getDeviceDensity()) * 6);
        }
    }
    private int getDeviceHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        AppCompatActivity win = (AppCompatActivity) context;
        win.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    private int getDeviceWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        AppCompatActivity win = (AppCompatActivity) context;
        win.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    private int getDeviceDensity() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.densityDpi;
    }

    private void fontInitialize() {
        FONT_REGULAR = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        FONT_BOLD = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
    }
}
