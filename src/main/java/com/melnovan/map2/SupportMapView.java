/*
 * Binds the Google map engine to a support-library SupportMapFragment and takes the map from its
 * getMap. The map may be null until the fragment has created it, and in that case isReady returns
 * false and tries again on a later call.
 */
package com.melnovan.map2;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

public class SupportMapView extends AbstractGoogleMap<SupportMapFragment> {

    public SupportMapView(Context context, SupportMapFragment fragment) {
        super(context, fragment);
    }

    public SupportMapView(Context context, SupportMapFragment fragment, int paddingTop, int boundsPadding) {
        super(context, fragment, paddingTop, boundsPadding);
    }

    @Override
    protected GoogleMap obtainMap() {
        return fragment.getMap();
    }
}
