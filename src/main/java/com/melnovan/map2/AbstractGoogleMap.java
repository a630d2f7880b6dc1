/*
 * Adapts a GoogleMap to the AbstractMapEngine interface, with subclasses supplying the map through
 * obtainMap. isReady fetches and caches the map; performLoad then configures it, installs
 * MyLocationSource as its location source and binds the click, camera and load forwarders.
 * Location is driven by setVisible: it turns the my-location layer on or off and connects or
 * disconnects a LocationClient. Once onConnected fires, that client's updates flow into
 * MyLocationSource, which converts each fix with wgsToGcj before passing it to the map and to
 * locationListener. Coordinates sent to the map mostly go through LatLngConverter's converting
 * methods, while values read back are not converted.
 */
package com.melnovan.map2;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.melnovan.map.AbstractMapEngine;
import com.melnovan.map.OptionsBuilder;
import com.melnovan.map.OverlayHandle;
import com.melnovan.map.SnapshotListener;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.map.geo.GeoBounds;
import com.melnovan.map.geo.Positioned;
import com.melnovan.map.options.MarkerOptions2;
import com.melnovan.map.options.PolylineOptions2;

public abstract class AbstractGoogleMap<MapFragment> extends AbstractMapEngine implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {

    static final String TAG = AbstractGoogleMap.class.getName();

    /**
     * Asks for updates every 5000 ms, accepts them as often as every 100 ms, at high accuracy;
     * being static, it is shared by all instances.
     */
    private static final LocationRequest locationRequest = LocationRequest.create().setInterval(5000).setFastestInterval(100).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    /**
     * Created lazily the first time setVisible(true) acts, and reset to null by destroy.
     */
    protected LocationClient locationClient;

    /**
     * Created in the constructor and handed to the map in performLoad; it lives across connects
     * and disconnects of the client.
     */
    protected MyLocationSource locationSource;

    /**
     * Null until isReady obtains it; most methods below dereference it without a check, so isReady
     * must have succeeded first.
     */
    protected GoogleMap map;

    protected LatLngConverter converter;

    protected MapFragment fragment;

    public AbstractGoogleMap(Context context, MapFragment fragment) {
        this(context, fragment, 0, 0);
    }

    public AbstractGoogleMap(Context context, MapFragment fragment, int paddingTop, int boundsPadding) {
        super(context);

        this.fragment = fragment;

        converter = LatLngConverter.getInstance();

        // paddingTop becomes the map's top padding in performLoad; boundsPadding is the pixel
        // margin used when fitting bounds in setMapOptions.
        this.paddingTop = paddingTop;
        this.boundsPadding = boundsPadding;

        locationSource = new MyLocationSource();
    }

    protected int paddingTop;

    protected int boundsPadding;

    protected abstract GoogleMap obtainMap();

    @Override
    public void setVisible(boolean visible) {
        // Only acts on a real change of state, so repeated calls do not reconnect the client or
        // toggle pausing twice. Does nothing until map is set.
        if (map != null && map.isMyLocationEnabled() != visible) {
            map.setMyLocationEnabled(visible);

            if (visible) {
                // The client is built once and reused, with this object as both connection and
                // failure callback.
                if (locationClient == null) {
                    locationClient = new LocationClient(context, this, this);
                }

                // connect is asynchronous; location updates are requested only in onConnected.
                locationClient.connect();
                locationSource.resume();
            } else {
                if (locationClient != null) {
                    locationClient.disconnect();
                }

                // Pausing makes MyLocationSource drop any fixes that still arrive after the
                // disconnect.
                locationSource.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before the map is obtained this call does nothing.
        setVisible(true);
    }

    @Override
    public void onPause() {
        // Location is turned off before the base class pauses, the reverse of the order in
        // onResume.
        setVisible(false);

        super.onPause();
    }

    @Override
    public void destroy() {
        if (map != null) {
            // Disconnects the client and pauses the source before the map is cleared.
            setVisible(false);

            // a new client is created the next time location is enabled
            locationClient = null;

            map.clear();
        }

        super.destroy();
    }

    @Override
    public void clearOverlays() {
        if (map != null) {
            map.clear();
        }

        // The base class clears its own records after the map's overlays are removed; without a
        // map, only the base clear runs.
        super.clearOverlays();
    }

    @Override
    protected boolean isReady() {

        // Retries obtainMap on every call until it returns non-null, then keeps that map; false
        // means the map is not available yet.
        if (map == null) {
            map = obtainMap();
            if (map == null) {
                Log.w(TAG, "Google map is not ready yet");
                return false;
            }
        }

        return true;
    }

    @Override
    public void performLoad() {
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.setPadding(0, paddingTop, 0, 0);

        map.setLocationSource(locationSource);
        // Starting with my-location off makes the setVisible(true) at the end of this method see a
        // change of state, so it connects the client and resumes the source.
        map.setMyLocationEnabled(false);

        UiSettings settings = map.getUiSettings();
        // The map's built-in location button, compass, zoom controls and tilt gestures are all
        // turned off.
        settings.setMyLocationButtonEnabled(false);
        settings.setCompassEnabled(false);
        settings.setZoomControlsEnabled(false);
        settings.setTiltGesturesEnabled(false);

        bindMapListeners();

        setVisible(true);
    }

    private void bindMapListeners() {
        // Each forwarder holds this engine and reads its listener fields only when an event fires,
        // so listeners set later still receive events.
        map.setOnMapLoadedCallback(new MapLoadedForwarder(this));
        map.setOnMapClickListener(new MapClickForwarder(this));
        map.setOnCameraChangeListener(new CameraChangeForwarder(this));
    }

    @Override
    public float getMaxZoom() {
        return map.getMaxZoomLevel();
    }

    @Override
    public float getMinZoom() {
        return map.getMinZoomLevel();
    }

    @Override
    public float getZoom() {
        return map.getCameraPosition().zoom;
    }

    @Override
    public OverlayHandle getOverlayById(int id) {
        // Each call loads the resource anew and records the handle in overlays under the resource
        // id.
        BitmapIcon icon = new BitmapIcon(BitmapDescriptorFactory.fromResource(id));

        overlays.put(id, icon);

        return icon;
    }

    @Override
    public OptionsBuilder<?> newOptionsBuilder() {
        // Each builder starts from a fresh LatLngBounds.Builder.
        return new BoundsBuilder(new LatLngBounds.Builder());
    }

    @Override
    public Location getLocation() {
        // Null before the map is obtained; otherwise this is the location the map last got from
        // MyLocationSource, already converted.
        return map == null ? null : map.getMyLocation();
    }

    @Override
    public void setMapOptions(GeoBounds bounds) {
        // Fits the camera to the bounds with boundsPadding pixels at the edges; toLatLngBounds
        // does not apply wgsToGcj to the corners.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(converter.toLatLngBounds(bounds), boundsPadding));
    }

    @Override
    public void setCenter(Coordinate center) {
        // The centre passes through toConvertedLatLng before the camera moves.
        map.moveCamera(CameraUpdateFactory.newLatLng(converter.toConvertedLatLng(center)));
    }

    @Override
    public void setCenterAndZoom(Coordinate center, float zoom) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(converter.toConvertedLatLng(center), zoom));
    }

    @Override
    public void animateCenter(Coordinate center) {
        map.moveCamera(CameraUpdateFactory.newLatLng(converter.toLatLng(center)));
    }

    @Override
    public void animateCenterAndZoom(Coordinate center, float zoom) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(converter.toLatLng(center), zoom));
    }

    @Override
    public Positioned<?> addOverlay(MarkerOptions2 options) {
        MarkerOptions mo = new MarkerOptions();
        // The position goes through toConvertedLatLng; a missing icon is passed as null, and a
        // present one must hold a BitmapDescriptor or the cast fails.
        mo.position(converter.toConvertedLatLng(options.getPosition()))
                .title(options.getTitle())
                .icon(options.getIcon() == null ? null : (BitmapDescriptor) options.getIcon().getDescriptor())
                .anchor(options.getAnchorU(), options.getAnchorV())
                .rotation(options.getRotation())
                .visible(options.isVisible());

        Marker marker = map.addMarker(mo);

        // The overlay wraps the live Marker, so its position reads the marker's current value.
        return new MarkerOverlay(marker);
    }

    @Override
    public Coordinate fromScreenPoint(Point point) {
        // Latitude goes into x and longitude into y, as the projection returns them.
        LatLng latLng = map.getProjection().fromScreenLocation(point);

        return new Coordinate(latLng.latitude, latLng.longitude);
    }

    @Override
    public void addPolyline(PolylineOptions2 options) {
        PolylineOptions po = new PolylineOptions();
        // Points go through toConvertedLatLngList, so a null list gives a polyline with no points.
        po.color(options.getColor())
                .width(options.getWidth())
                .addAll(converter.toConvertedLatLngList(options.getPoints()))
                .zIndex(options.getZIndex())
                .visible(options.isVisible());

        map.addPolyline(po);
    }

    @Override
    public void setSnapshotListener(SnapshotListener callback) {
        if (callback != null) {
            // Each non-null callback triggers one snapshot request right away; a null callback
            // does nothing.
            map.snapshot(new SnapshotForwarder(this, callback));
        }
    }

    @Override
    public Point toScreenPoint(Coordinate point) {
        return map.getProjection().toScreenLocation(converter.toLatLng(point));
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Runs once the client connects after setVisible(true); updates go to locationSource,
        // which applies its pause flag.
        locationClient.requestLocationUpdates(locationRequest, locationSource);
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Serves both as the client's update listener and as the map's LocationSource, receiving the
     * map's listener through activate and losing it on deactivate.
     */
    private class MyLocationSource implements LocationListener, LocationSource {

        private boolean paused;

        private OnLocationChangedListener listener;

        @Override
        public void activate(OnLocationChangedListener listener) {
            this.listener = listener;
        }

        @Override
        public void deactivate() {
            listener = null;
        }

        @Override
        public void onLocationChanged(Location location) {
            // Fixes are dropped while paused or while the map has not activated this source.
            if (listener != null && !paused) {
                Coordinate converted = com.melnovan.map.CoordinateConverter.wgsToGcj(new Coordinate(location.getLatitude(), location.getLongitude()));
                // The Location is changed in place, with x written as latitude and y as longitude,
                // so both the map and locationListener receive the converted values.
                location.setLatitude(converted.x);
                location.setLongitude(converted.y);

                listener.onLocationChanged(location);
                // locationListener is read from the engine on each fix, so it may be set or
                // cleared at any time.
                if (locationListener != null) {
                    locationListener.onLocationChanged(location);
                }
            }
        }

        public void pause() {
            paused = true;
        }

        public void resume() {
            paused = false;
        }
    }
}
