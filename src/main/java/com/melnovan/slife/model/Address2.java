package com.melnovan.slife.model;

/**
 * A position as latitude and longitude, such as the centroid of an activity's samples.
 */
public class Address2 {
    /**
     * Immutable; both values are kept as given, with no range check.
     */
    private final double latitude;
    private final double longitude;

    public Address2(double latitude, double longitude) {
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
