/*
 * Pairs an address with the coordinates found for it. The constructor wraps latitude and longitude
 * in a LongLat, and every field is final, so a position never changes after it is built.
 */
package com.touchcomp.basementortools.tools.googlelocations.model;

/** Where an address lies: the address and its latitude and longitude. */
public class GoogleGeographicPosition {

    private final GoogleAddress address;
    private final LongLat longLat;

    public GoogleGeographicPosition(GoogleAddress address, double latitude, double longitude) {
        this.address = address;
        this.longLat = new LongLat(latitude, longitude);
    }

    public GoogleAddress getAddress() {
        return address;
    }

    public LongLat getLongLat() {
        return longLat;
    }

    /**
     * Holds the latitude and the longitude as plain doubles, with no range check on either.
     */
    public static class LongLat {

        private final double latitude;
        private final double longitude;

        public LongLat(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
