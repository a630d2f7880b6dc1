/*
 * Defines the shared entry points for geocoders: geocode and reverseGeocode check that the
 * matching listener is set and that isAvailable holds, then delegate to the subclass's doGeocode
 * or doReverseGeocode. Results arrive later through the two listener interfaces, so the boolean
 * returned only tells whether the request was started.
 */
package com.melnovan.geocode;

import android.content.Context;
import android.util.Log;

import com.melnovan.map.geo.Coordinate;

public abstract class GeocoderBase {

    static final String TAG = GeocoderBase.class.getName();

    protected Context context;

    protected OnGeocodeListener geocodeListener;

    public interface OnGeocodeListener {

        void onGeocoded(GeoAddress address);
    }

    protected OnReverseGeocodeListener reverseListener;

    public interface OnReverseGeocodeListener {

        void onReverseGeocoded(GeoAddress address);
    }

    public GeocoderBase(Context context) {

        this.context = context;
    }

    public boolean isAvailable() {

        return true;
    }

    public boolean geocode(String address) {

        // Returns false with a warning when no listener is set, and false when unavailable or when
        // doGeocode declines; true only when doGeocode reports the request started.
        if (geocodeListener == null) {
            Log.w(TAG, "OnGeoCodeListener should not be null");
        } else if (isAvailable() && doGeocode(address)) {
            return true;
        }

        return false;
    }

    protected abstract boolean doGeocode(String address);

    public boolean reverseGeocode(Coordinate coordinate) {

        // Same rules as geocode, applied to the reverse listener and doReverseGeocode.
        if (reverseListener == null) {
            Log.w(TAG, "OnReverseGeoCodeListener should not be null");
        } else if (isAvailable() && doReverseGeocode(coordinate)) {
            return true;
        }

        return false;
    }

    protected abstract boolean doReverseGeocode(Coordinate coordinate);

    public void release() {
    }


    /**
     * Must be set before geocode is called, or the request is refused; subclasses may call it from
     * a background thread, as AndroidGeocoder does.
     */
    public void setGeocodeListener(OnGeocodeListener geocodeListener) {

        this.geocodeListener = geocodeListener;
    }

    public void setReverseListener(OnReverseGeocodeListener reverseListener) {

        this.reverseListener = reverseListener;
    }
}
