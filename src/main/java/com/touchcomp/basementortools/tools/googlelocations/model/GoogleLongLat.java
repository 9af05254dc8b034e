package com.touchcomp.basementortools.tools.googlelocations.model;

/**
 * A point on the map: latitude and longitude in degrees.
 */
public class GoogleLongLat {

    private final Double latitude;
    private final Double longitude;

    public GoogleLongLat(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
