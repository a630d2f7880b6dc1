/*
 * Tells the owning engine's loadListener when the Google map has finished loading, and does
 * nothing if no listener is set at that moment.
 */
package com.melnovan.map2;

import com.google.android.gms.maps.GoogleMap;

class MapLoadedForwarder implements GoogleMap.OnMapLoadedCallback {

    final AbstractGoogleMap owner;

    MapLoadedForwarder(AbstractGoogleMap owner) {
        this.owner = owner;
    }

    @Override
    public void onMapLoaded() {
        if (owner.loadListener != null) {
            owner.loadListener.onLoaded();
        }
    }
}
