/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services on the device.
 * It keeps what the app gives the map so a screen's state can be read back; it draws no map.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public static void initialize(Context context) {
    }
}
