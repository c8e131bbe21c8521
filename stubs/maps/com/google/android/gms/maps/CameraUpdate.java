/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services on the device.
 * It keeps what the app gives the map so a screen's state can be read back; it draws no map.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
