/*
 * Binds the Google map engine to a platform MapFragment, taking the map from the fragment's
 * getMap. getMap may return null until the fragment's map exists, which isReady handles by trying
 * again on a later call.
 */
package com.melnovan.map2;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

public class MapFragmentMapView extends AbstractGoogleMap<MapFragment> {

    public MapFragmentMapView(Context context, MapFragment fragment) {
        super(context, fragment);
    }

    public MapFragmentMapView(Context context, MapFragment fragment, int paddingTop, int boundsPadding) {
        super(context, fragment, paddingTop, boundsPadding);
    }

    @Override
    protected GoogleMap obtainMap() {
        return fragment.getMap();
    }
}
