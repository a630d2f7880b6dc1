/*
 * Reverse-geocodes coordinates through the Amap GeocodeSearch service and reports results to the
 * listeners held by GeocoderBase. The constructor registers this object as the searcher's
 * callback. doReverseGeocode therefore only starts an asynchronous query, and the answer arrives
 * later in onRegeocodeSearched, which builds a GeoAddress with only the address text set,
 * shortened by trimAddress. onGeocodeSearched maps the first forward result, taking its point and
 * formatted address. A non-zero result code or an empty result makes either callback call its
 * listener with null rather than skip the call.
 */
package com.melnovan.geocode;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.melnovan.map.geo.Coordinate;

public class AmapGeocoder extends GeocoderBase implements GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Created once in the constructor and reused for every query; its callback is this object.
     */
    private GeocodeSearch searcher;

    public AmapGeocoder(Context context) {
        super(context);

        searcher = new GeocodeSearch(context);
        searcher.setOnGeocodeSearchListener(this);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void release() {
    }

    @Override
    protected boolean doGeocode(String address) {
        return false;
    }

    @Override
    protected boolean doReverseGeocode(Coordinate coordinate) {
        // Converts with coordinate.x as latitude and y as longitude, passes 50 as the query radius
        // and marks the point as GPS coordinates.
        RegeocodeQuery query = new RegeocodeQuery(toLatLonPoint(coordinate), 50, GeocodeSearch.GPS);
        searcher.getFromLocationAsyn(query);

        // True only means the request was sent; success or failure of the lookup reaches the
        // caller solely through reverseListener.
        return true;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // A result code of 0 counts as success; any other code reports null.
        if (rCode == 0) {
            if (result == null || result.getGeocodeAddressList() == null || result.getGeocodeAddressList().size() <= 0) {
                geocodeListener.onGeocoded(null);
            } else {
                // Only the first match is used; any further matches are ignored.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);

                GeoAddress geoAddress = new GeoAddress();
                geoAddress.setLocation(toLatLng(address.getLatLonPoint()));
                geoAddress.setAddress(address.getFormatAddress());
                geocodeListener.onGeocoded(geoAddress);
            }
        } else {
            geocodeListener.onGeocoded(null);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 0) {
            // A missing formatted address counts as no result, so trimAddress is not reached with
            // a null address from here.
            if (result == null || result.getRegeocodeAddress() == null || result.getRegeocodeAddress().getFormatAddress() == null) {
                reverseListener.onReverseGeocoded(null);
            } else {
                RegeocodeAddress address = result.getRegeocodeAddress();

                GeoAddress geoAddress = new GeoAddress();
                geoAddress.setAddress(trimAddress(address));
                reverseListener.onReverseGeocoded(geoAddress);
            }
        } else {
            reverseListener.onReverseGeocoded(null);
        }
    }

    private Coordinate toLatLng(LatLonPoint point) {
        return new Coordinate(point.getLatitude(), point.getLongitude());
    }

    private LatLonPoint toLatLonPoint(Coordinate coordinate) {
        return new LatLonPoint(coordinate.x, coordinate.y);
    }

    // strips the leading province and city from the formatted address
    private String trimAddress(RegeocodeAddress address) {
        String result = address.getFormatAddress();
        if (result == null) return null;

        String province = address.getProvince();
        // The city is stripped only after the province matched. For example, province "P", city
        // "C" and address "PCStreet 5" give "Street 5", while "CStreet 5" stays unchanged because
        // it does not start with "P".
        if (province != null && result.startsWith(province)) {
            result = result.substring(province.length());

            String city = address.getCity();
            if (city != null && result.startsWith(city)) {
                result = result.substring(city.length());
            }
        }

        return result;
    }
}
