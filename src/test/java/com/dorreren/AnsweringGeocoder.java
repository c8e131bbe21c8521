package com.dorreren;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The test phone's geocoder: answers every location with one address naming its coordinates, or
 * finds nothing while a test turns it off (as at sea or with no network).
 */
@Implements(Geocoder.class)
public class AnsweringGeocoder {
    public static boolean finds = true;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (!finds) {
            return Collections.emptyList();
        }
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "Near " + latitude + ", " + longitude);
        address.setLocality("Place " + latitude);
        return Collections.singletonList(address);
    }
}
