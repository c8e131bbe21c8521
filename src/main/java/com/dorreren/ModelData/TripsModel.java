/*
 * Plain holder for one trip, with read-only getters; Gson fills its package-private fields by key
 * name.
 */
package com.dorreren.ModelData;

/**
 * One trip of the things/data/assets/trips reply, filled by Gson.
 */
public class TripsModel {

    /**
     * Times, distances and ids are all kept as text exactly as the server sends them.
     */
    String firstTime, lastTime, vehicleUid, vehicleSclId, totalMiles, totalKm;
    /**
     * Coordinates are strings too and must be parsed before any use as numbers.
     */
    String startLat, startLong, endLat, endLong;

    public String getFirstTime() {
        return firstTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getVehicleUid() {
        return vehicleUid;
    }

    public String getVehicleSclId() {
        return vehicleSclId;
    }

    public String getTotalMiles() {
        return totalMiles;
    }

    public String getTotalKm() {
        return totalKm;
    }

    public String getStartLat() {
        return startLat;
    }

    public String getStartLong() {
        return startLong;
    }

    public String getEndLat() {
        return endLat;
    }

    public String getEndLong() {
        return endLong;
    }
}
