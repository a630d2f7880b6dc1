// Stand-in for Google Play services' com.google.android.gms.maps.GoogleMap: no tiles; its markers,
// polylines, camera and own-location layer are kept by mapstub.MapSurface; it feeds the layer
// through the LocationSource and posts the load, camera and snapshot callbacks.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

import mapstub.MapSurface;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    final MapSurface<Marker, PolylineOptions> surface;
    private final UiSettings uiSettings = new UiSettings();
    private LocationSource locationSource;
    private OnCameraChangeListener cameraListener;

    GoogleMap(MapSurface<Marker, PolylineOptions> surface) {
        this.surface = surface;
    }

    /** One plain map type only. */
    public void setMapType(int type) {
    }

    public void setPadding(int left, int top, int right, int bottom) {
        surface.setPadding(left, top, right, bottom);
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // With no LocationSource set, the layer gets no fixes here, whereas Google Maps then falls
        // back to its own location provider.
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
                }
            });
        }
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        // Nothing comes while MapSurface.offline is set; Google Maps calls onMapLoaded once the
        // map has finished rendering.
        if (callback != null && !MapSurface.offline) {
            surface.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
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
     * Returns nothing and keeps the options object itself; Google Maps returns a Polyline object.
     */
    public void addPolyline(PolylineOptions options) {
        surface.polylines.add(options);
    }

    /** The markers on the map, for inspection (not in the real API). */
    public List<Marker> getMarkers() {
        return surface.markers;
    }

    /** The polylines on the map, for inspection (not in the real API). */
    public List<PolylineOptions> getPolylines() {
        return surface.polylines;
    }

    public Projection getProjection() {
        return new Projection(surface);
    }

    public void snapshot(final SnapshotReadyCallback callback) {
        surface.post(new Runnable() {
            @Override
            public void run() {
                callback.onSnapshotReady(surface.snapshot());
            }
        });
    }

    public void clear() {
        surface.clear();
    }
}
