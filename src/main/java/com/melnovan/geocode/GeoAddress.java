/*
 * A plain holder for one geocoding result: an address text and a location, both null until set;
 * AmapGeocoder's reverse results set only the address.
 */
package com.melnovan.geocode;

import com.melnovan.map.geo.Coordinate;

public class GeoAddress {

    private String address;

    private Coordinate location;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Coordinate getLocation() {
        return location;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }

    @Override
    public String toString() {

        // Joins the two with no separator; an unset field prints as "null".
        return address + location;
    }
}
