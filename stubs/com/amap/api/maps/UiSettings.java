// Stand-in for the AMap SDK's com.amap.api.maps.UiSettings: the plain map view
// draws no controls and takes no gestures, so the switches have nothing to change.
package com.amap.api.maps;

public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }
}
