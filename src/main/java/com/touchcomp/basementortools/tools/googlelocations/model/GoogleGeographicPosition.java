package com.touchcomp.basementortools.tools.googlelocations.model;

/**
 * Where the geocoding service placed an address.
 */
public class GoogleGeographicPosition {

    private final GoogleLongLat longLat;

    public GoogleGeographicPosition(GoogleLongLat longLat) {
        this.longLat = longLat;
    }

    public GoogleLongLat getLongLat() {
        return longLat;
    }
}
