/*
 * Adapts an AMap map held by a fragment to the AbstractMapEngine interface. isReady obtains the
 * AMap lazily through the subclass's createMap, and most other map calls assume it has already
 * returned true. performLoad configures the UI, installs AmapLocationSource and binds event
 * handlers that read the engine's listener fields. Each camera change is wrapped as a Runnable in
 * pendingTask and run at once, and the location source runs the latest one again on its first fix.
 * Coordinates sent to the map mostly pass through the WGS-to-GCJ transform, and screen points come
 * back through gcjToWgs.
 */
package com.melnovan.amap;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.melnovan.map.AbstractMapEngine;
import com.melnovan.map.CoordinateConverter;
import com.melnovan.map.OptionsBuilder;
import com.melnovan.map.OverlayHandle;
import com.melnovan.map.SnapshotListener;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.map.geo.GeoBounds;
import com.melnovan.map.geo.Positioned;
import com.melnovan.map.options.MarkerOptions2;
import com.melnovan.map.options.PolylineOptions2;

/**
 * MapFragment here is only a type parameter for the fragment field; subclasses bind it to the
 * SDK's MapFragment or SupportMapFragment and read the map from it in createMap.
 */
public abstract class AbstractMapController<MapFragment> extends AbstractMapEngine {
	static final String TAG = AbstractMapController.class.getName();
	
	protected MapFragment fragment;
	/**
	 * Null until createMap first returns a map inside isReady, and never reset afterwards.
	 */
	protected AMap map;
	/**
	 * Padding handed with the bounds to newLatLngBounds by MoveToBoundsTask; zero unless given to
	 * the three-argument constructor.
	 */
	protected int padding;
	
	protected LatLngConverter converter;
	
	protected AmapLocationSource locationSource;
	/**
	 * Holds only the most recent camera task, which runs immediately when set and once more on the
	 * first location fix.
	 */
	protected PendingTask pendingTask;
	
	/**
	 * This constructor leaves padding at zero.
	 */
	public AbstractMapController(Context context, MapFragment fragment) {
		super(context);
        this.fragment = fragment;
        converter = LatLngConverter.getInstance();
		// Created here, but location requests start only when the map calls activate on it after
		// performLoad registers it.
		this.locationSource = new AmapLocationSource(context);
	}

	public AbstractMapController(Context context, MapFragment fragment, int padding) {
		super(context);
		this.fragment = fragment;
        converter = LatLngConverter.getInstance();
		this.padding = padding;
		this.locationSource = new AmapLocationSource(context);
	}
	
	//~ Availability
	
	@Override
	public void setVisible(boolean isVisible) {
		// Does nothing before the map exists or when the layer is already in the requested state,
		// so repeated resume or pause calls do not toggle it again.
		if (map != null && map.isMyLocationEnabled() != isVisible) {
			map.setMyLocationEnabled(isVisible);
			if (isVisible) {
				locationSource.resumeLocationUpdates();
			} else {
				locationSource.pauseLocationUpdates();
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setVisible(true);
	}
	
	@Override
	public void onPause() {
		setVisible(false);
		super.onPause();
	}

	/**
	 * Skipped when the map was never created.
	 */
	@Override
	public void destroy() {
		// The guard keeps a controller whose map never loaded away from a null map; super.destroy
		// runs either way.
		if (map != null) {
			setVisible(false);
			map.clear();
		}
		
		super.destroy();
	}
	
	//~ Overriding methods

	@Override
	public void clearOverlays() {
		if (map != null) {
			map.clear();
		}
		super.clearOverlays();
	}
	
	@Override
	protected boolean isReady() {
		// The map is fetched lazily and retried on every call until createMap returns non-null;
		// after that it is reused.
		if (map == null) {
			map = createMap();
			if (map == null) {
				Log.w(TAG, "Gaode map is not ready yet");
				return false;
			}
		}
		return true;
	}

	@Override
	protected void performLoad() {
		map.setMapType(AMap.MAP_TYPE_NORMAL);
		map.setLocationSource(locationSource);
		// Disabled first so that setVisible(true) below sees a state change, which both enables
		// the layer and clears the paused flag.
		map.setMyLocationEnabled(false);
		
		UiSettings setting = map.getUiSettings();
		setting.setMyLocationButtonEnabled(false);
		setting.setCompassEnabled(false);
		setting.setZoomControlsEnabled(false);
		setting.setTiltGesturesEnabled(false);
		
		bindMapListeners();
		setVisible(true);
	}
	
	private void bindMapListeners() {
		// Each handler keeps this controller and reads its listener fields when an event fires, so
		// listeners assigned later still receive events.
		map.setOnMapLoadedListener(new MapLoadedHandler(this));
		map.setOnMapClickListener(new MapClickHandler(this));
		map.setOnCameraChangeListener(new CameraChangeHandler(this));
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
	public OverlayHandle<?> getOverlayById(int resId) {
		// A new descriptor is built on each call and stored in overlays under resId, replacing
		// whatever was stored for that id.
		BitmapMarkerIcon handle = new BitmapMarkerIcon(BitmapDescriptorFactory.fromResource(resId));
		overlays.put(resId, handle);
		return handle;
	}
	
	@Override
	public OptionsBuilder<?> newOptionsBuilder() {
        return new BoundsBuilderAdapter(new LatLngBounds.Builder());
	}

	@Override
	public Location getLocation() {
		return map == null? null : map.getMyLocation();
	}

	@Override
	public void setMapOptions(GeoBounds bounds) {
		// Stored before running so that the first location fix can replay the same move; a later
		// camera call replaces it.
		pendingTask = new PendingTask(new MoveToBoundsTask(this, bounds));
		pendingTask.execute();
	}
	
	@Override
	public void setCenter(Coordinate loc) {
		// Keeps the current camera zoom; the move is instant and needs map to be set already.
		setCenterAndZoom(loc, map.getCameraPosition().zoom);
	}

	@Override
	public void setCenterAndZoom(Coordinate loc, float zoom) {
		pendingTask = new PendingTask(new MoveToZoomTask(this, loc, zoom));
		pendingTask.execute();
	}
	
	@Override
	public void animateCenter(Coordinate loc) {
		animateCenterAndZoom(loc, map.getCameraPosition().zoom);
	}
	
	@Override
	public void animateCenterAndZoom(Coordinate loc, float zoom) {
		// Replaces any pending task, so the first fix later replays this animation rather than an
		// earlier move.
		pendingTask = new PendingTask(new AnimateToZoomTask(this, loc, zoom));
		pendingTask.execute();
	}
	
	@Override
	public Positioned<?> addOverlay(MarkerOptions2 options) {
		MarkerOptions og = new MarkerOptions();
    	// The position is shifted from WGS to GCJ before the marker is built; a null icon in the
    	// options stays null.
    	og.position(converter.toTransformedLatLng(options.getPosition()))
    			.title(options.getTitle())
    			.icon(options.getIcon() == null ? null : (BitmapDescriptor) options.getIcon().getDescriptor())
    			.anchor(options.getAnchorU(), options.getAnchorV())
    			.visible(options.isVisible())
    			.draggable(options.isDraggable());
        Marker marker = map.addMarker(og);
        
        // The wrapper reports the marker's position as stored on the map, in GCJ, not the WGS
        // value passed in.
        return new MapMarkerImpl(marker);
	}

	@Override
	public Coordinate fromScreenPoint(Point point) {
		// The projection yields a GCJ coordinate, and gcjToWgs turns it back, the inverse of
		// toScreenPoint.
		LatLng loc = map.getProjection().fromScreenLocation(point);
		return CoordinateConverter.gcjToWgs(new Coordinate(loc.latitude, loc.longitude));
	}
	
	@Override
    public void addPolyline(PolylineOptions2 options) {
		PolylineOptions polylineOg = new PolylineOptions();
		// Every point is transformed from WGS to GCJ; a null or empty point list gives an empty
		// line.
		polylineOg.color(options.getColor())
				.width(options.getWidth())
				.addAll(converter.toTransformedLatLngList(options.getPoints()))
				.zIndex(options.getZIndex())
				.visible(options.isVisible());
		
		map.addPolyline(polylineOg);
    }
	
	@Override
	public void setSnapshotListener(SnapshotListener listener) {
		// A null listener requests nothing; otherwise each call asks the map for one screenshot,
		// delivered later through ScreenshotForwarder.
		if (listener != null) {
			map.getMapScreenShot(new ScreenshotForwarder(this, listener));
		}
	}

	/**
	 * The coordinate goes through wgsToGcj.
	 */
	@Override
	public Point toScreenPoint(Coordinate loc) {
		return map.getProjection().toScreenLocation(converter.toTransformedLatLng(loc));
	}
	
	//~ Map Initializer functions
    
	protected abstract AMap createMap();
	
	private static class PendingTask {
    	private Runnable task;

    	public PendingTask(Runnable task) {
    		this.task = task;
    	}
    	
    	public void execute() {
    		this.task.run();
    	}
    }
    
	/**
	 * A non-static inner class, so fix handling can reach the controller's pendingTask and the
	 * engine's locationListener.
	 */
	private class AmapLocationSource implements AMapLocationListener, LocationSource {
		private OnLocationChangedListener listener;
		private LocationManagerProxy locationManager;
		private boolean paused;
		/**
		 * Cleared after the first accepted fix and never set back, so the pending task replays at
		 * most once per controller.
		 */
		private boolean firstFix = true;
		private Context context;

		public AmapLocationSource(Context context) {
			this.context = context;
		}
		
		@Override
		public void activate(OnLocationChangedListener listener) {
			this.listener = listener;
	        // Only one proxy exists across repeated activations; it requests network-based updates
	        // with a 5*1000 = 5000 ms interval and a distance threshold of 5.
	        if(locationManager == null) {
	            locationManager = LocationManagerProxy.getInstance(context);
	            locationManager.setGpsEnable(true);
	            locationManager.requestLocationData(LocationProviderProxy.AMapNetwork, 5*1000, 5, this);
	        }
		}

		@Override
		public void deactivate() {
			// Clearing the listener and nulling the proxy lets a later activate build a fresh one.
			listener = null;
	        if (locationManager != null) {
	            locationManager.removeUpdates(this);
	            locationManager.destroy();
	        }
	        locationManager = null;
		}

		@Override
		public void onLocationChanged(AMapLocation location) {
			// Fixes are dropped while paused, before activation, or when null. The map receives
			// the fix first, then the pending camera task replays, then the engine's
			// locationListener is told.
			if (listener != null && !paused && location != null) {
				listener.onLocationChanged(location);
				if (firstFix) {
					if (pendingTask != null) {
						pendingTask.execute();
					}
					firstFix = false;
				}
				if (locationListener != null) {
					locationListener.onLocationChanged(location);
				}
			}
		}

		/** Not used */
		@Override
		public void onLocationChanged(Location location) { }

		/** Not used */
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) { }

		/** Not used */
		@Override
		public void onProviderEnabled(String provider) { }

		/** Not used */
		@Override
		public void onProviderDisabled(String provider) { }
		
		public void pauseLocationUpdates() {
			paused = true;
		}
		
		public void resumeLocationUpdates() {
			paused = false;
		}
		
	}
	
}
