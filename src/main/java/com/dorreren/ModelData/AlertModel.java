/*
 * Plain holder for one alert, with read-only getters; Gson writes its package-private fields by
 * matching their names to the reply's keys.
 */
package com.dorreren.ModelData;

import java.util.ArrayList;

/**
 * One alert of the fleet/vehicles/alerts reply, filled by Gson.
 */
public class AlertModel {

    /**
     * Coordinates and times stay as the server's text, so callers parse them before doing any
     * arithmetic.
     */
    String latitude, longitude, severity, type, vehicleId, engineState, creationTime;

    /**
     * Starts as an empty list rather than null.
     */
    public ArrayList<ActualEventValue> actualEventValue = new ArrayList<>();

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSeverity() {
        return severity;
    }

    public String getType() {
        return type;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getEngineState() {
        return engineState;
    }

    public String getCreationTime() {
        return creationTime;
    }

    /**
     * Static, so Gson can create entries without an enclosing AlertModel instance.
     */
    public static class ActualEventValue {

        String value, unit;

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }
}
