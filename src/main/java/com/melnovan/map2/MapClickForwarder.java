/*
 * Passes each map tap to the owning engine's positionListener as a Coordinate built straight from
 * the tapped LatLng; taps are ignored while no listener is set.
 */
package com.melnovan.map2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapClickForwarder implements GoogleMap.OnMapClickListener {

    final AbstractGoogleMap owner;

    MapClickForwarder(AbstractGoogleMap owner) {
        this.owner = owner;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (owner.positionListener != null) {
            owner.positionListener.onPositionChanged(owner.converter.fromLatLng(latLng));
        }
    }
}
