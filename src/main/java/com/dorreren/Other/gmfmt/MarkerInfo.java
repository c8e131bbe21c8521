/*
 * Carries the data for drawing one map marker, either as plain values or tied to a live Google
 * Maps Marker. Once a Marker is attached, the getters for position, title, visibility and z-index
 * read it directly and ignore the stored fields. Color and bold text always come from the fields.
 * Setters return the same object so calls can be chained.
 */
package com.dorreren.Other.gmfmt;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MarkerInfo {

    private LatLng coordinates;

    private String title;

    /**
     * Stays 0 unless setZIndex is called; neither the Marker constructor nor setMarker copies it
     * from the Marker.
     */
    private float zIndex;

    private int color;

    private boolean boldText;

    /**
     * When non-null, this Marker overrides the stored fields in the four getters that check it.
     */
    private Marker marker;

    private boolean visible;

    /**
     * Values built this way start visible.
     */
    public MarkerInfo(LatLng coordinates, String title, int color) {
        this(coordinates, title, color, true);
    }

    public MarkerInfo(Marker marker, int color) {
        // Copies the Marker's current values into the fields first, so the marker argument must
        // not be null.
        this(marker.getPosition(), marker.getTitle(), color, marker.isVisible());
        this.marker = marker;
    }

    private MarkerInfo(LatLng coordinates, String title, int color, boolean visible) {
        this.coordinates = coordinates;
        this.title = title;
        this.color = color;
        this.visible = visible;
    }

    public MarkerInfo setCoordinates(LatLng coordinates) {
        this.coordinates = coordinates;
        return this;
    }

    public MarkerInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public MarkerInfo setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerInfo setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerInfo setBoldText(boolean boldText) {
        this.boldText = boldText;
        return this;
    }

    /**
     * Throws NullPointerException on null. Afterwards, setCoordinates, setTitle, setVisible and
     * setZIndex change only fields that the getters no longer read.
     */
    public MarkerInfo setMarker(Marker marker) {
        this.marker = marker;
        this.coordinates = marker.getPosition();
        this.title = this.marker.getTitle();
        this.visible = this.marker.isVisible();
        return this;
    }

    public LatLng getCoordinates() {
        if (marker == null) {
            return coordinates;
        }
        return marker.getPosition();
    }

    public String getTitle() {
        if (marker == null) {
            return title;
        }
        return marker.getTitle();
    }

    public int getColor() {
        return color;
    }

    public boolean isVisible() {
        if (marker == null) {
            return visible;
        }
        return marker.isVisible();
    }

    public float getZIndex() {
        if (marker == null) {
            return zIndex;
        }
        return marker.getZIndex();
    }

    public boolean isBoldText() {
        return boldText;
    }
}
