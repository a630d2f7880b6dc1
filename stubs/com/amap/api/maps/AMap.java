// Stand-in for the AMap SDK's com.amap.api.maps.AMap: no tiles; its markers, polylines, camera and
// own-location layer are kept by mapstub.MapSurface; it feeds the layer through the LocationSource
// and posts the load, camera and screenshot callbacks.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

import mapstub.MapSurface;

public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    final MapSurface<Marker, PolylineOptions> surface;
    private final UiSettings uiSettings = new UiSettings();
    private LocationSource locationSource;
    private OnCameraChangeListener cameraListener;

    AMap(MapSurface<Marker, PolylineOptions> surface) {
        this.surface = surface;
    }

    /** One plain map type only. */
    public void setMapType(int type) {
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (!surface.setMyLocationEnabled(enabled) || locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    surface.setMyLocation(location);
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public boolean isMyLocationEnabled() {
        return surface.isMyLocationEnabled();
    }

    public Location getMyLocation() {
        return surface.getMyLocation();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public float getMaxZoomLevel() {
        return surface.maxZoom;
    }

    public float getMinZoomLevel() {
        return surface.minZoom;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(new LatLng(surface.latitude, surface.longitude), surface.zoom, 0, 0);
    }

    public void moveCamera(CameraUpdate update) {
        update.applyTo(surface);
        if (cameraListener != null) {
            final OnCameraChangeListener listener = cameraListener;
            final CameraPosition position = getCameraPosition();
            surface.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCameraChange(position);
                    listener.onCameraChangeFinish(position);
                }
            });
        }
    }

    /** No animation: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * Here onMapLoaded fires once, on the next posted run after the listener is set, since there
     * are no tiles to load; the real AMap calls it when the map has finished loading.
     */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener != null) {
            surface.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapLoaded();
                }
            });
        }
    }

    /** No touch handling: clicks never come. */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        surface.markers.add(marker);
        return marker;
    }

    /**
     * Returns nothing in this stub, whereas the real AMap.addPolyline returns the Polyline it
     * adds.
     */
    public void addPolyline(PolylineOptions options) {
        surface.polylines.add(options);
    }

    /** The polylines on the map, for inspection (not in the real API). */
    public List<PolylineOptions> getPolylines() {
        return surface.polylines;
    }

    public Projection getProjection() {
        return new Projection(surface);
    }

    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        surface.post(new Runnable() {
            @Override
            public void run() {
                listener.onMapScreenShot(surface.snapshot());
            }
        });
    }

    public void clear() {
        surface.clear();
    }
}
