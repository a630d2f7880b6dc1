// Stand-in for the AMap SDK's com.amap.api.services.geocoder.GeocodeSearch: AMap's address service
// can't be had, so a reverse query is answered by Android's Geocoder on a worker thread; the answer
// comes on the main looper with code 0, or with ERROR_NO_SERVICE when the platform has no geocoder
// or the lookup fails. The formatted address is the platform's first address line, the province its
// admin area and the city its locality.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {

    public static final String GPS = "gps";

    static final int ERROR_NO_SERVICE = 1;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread("GeocodeSearch") {
            @Override
            public void run() {
                RegeocodeResult result = null;
                int code = ERROR_NO_SERVICE;
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> found = new Geocoder(context).getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 1);
                        result = new RegeocodeResult(found == null || found.isEmpty() ? null : toRegeocodeAddress(found.get(0)));
                        code = 0;
                    } catch (IOException e) {
                    }
                }
                deliver(result, code);
            }
        }.start();
    }

    private void deliver(final RegeocodeResult result, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, code);
                }
            }
        });
    }

    private static RegeocodeAddress toRegeocodeAddress(Address address) {
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
        return new RegeocodeAddress(line, address.getAdminArea(), address.getLocality());
    }
}
