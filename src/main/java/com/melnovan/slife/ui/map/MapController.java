/*
 * Owns the single map fragment in an activity container and swaps between two map backends.
 * setMapType removes any current fragment, then adds a new one that carries a backend-specific
 * listener. When that fragment's view is created, the listener fills in mapView, fragment and
 * mapType on this controller. The controller forwards the activity lifecycle to the engine and
 * relays load and position events to an optional MapCallback. Every lifecycle method does nothing
 * until an engine exists.
 */
package com.melnovan.slife.ui.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.SupportMapFragment;
import com.melnovan.map.AbstractMapEngine;
import com.melnovan.constants.StateConstants;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.slife.ui.BaseActivity;

public class MapController implements StateConstants, AbstractMapEngine.PositionListener, AbstractMapEngine.LoadListener {
	static final String CLASS_NAME = MapController.class.getName();
	private static final String MAP_TAG = "frag_map";

	// 0 = no map, 1 = Google Maps, 2 = AMap
	int mapType;
	private int containerId;
	BaseActivity activity;
	MapCallback callback;
	Fragment fragment;
	AbstractMapEngine mapView;

	public MapController(BaseActivity activity, int containerId) {
		this.activity = activity;
		this.containerId = containerId;
		mapType = 0;
	}

	public void setCallback(MapCallback callback) {
		this.callback = callback;
	}

	public void start() {
		if (mapView != null) {
			mapView.onPause();
		}
	}

	public void resume() {
		if (mapView != null) {
			mapView.onResume();
		}
	}

	public void pause() {
		if (mapView != null) {
			mapView.onPause();
		}
	}

	public void destroy() {
		if (mapView != null) {
			mapView.clearOverlays();
			mapView.destroy();
		}
	}

	public AbstractMapEngine getMapView() {
		return mapView;
	}

	public int getMapType() {
		return mapType;
	}

	/**
	 * This acts only when the type changes. The old map is torn down first, then a fragment for
	 * the new type is added under MAP_TAG. For a type other than 1 or 2, the current map has
	 * already been removed when the exception is thrown. So setMapType(0) on a live map clears it
	 * and then throws.
	 */
	public void setMapType(int newType) {
		if (mapType != newType) {
			removeMapFragment();

			Fragment f = null;
			switch (newType) {
				case 1:
					f = createGmsFragment();
					break;
				case 2:
					f = createAmapFragment();
					break;
				default:
					throw new IllegalArgumentException("Unaccepted map type");
			}

			// commit schedules the transaction, so the new fragment's view, and with it mapType
			// and mapView, appear on a later pass rather than before this method returns.
			activity.getSupportFragmentManager()
					.beginTransaction()
					.add(containerId, f, MAP_TAG)
					.commit();
		}
	}

	/**
	 * This runs only when a map type is recorded. A fragment that was added but has no created
	 * view yet still has mapType 0, so it is skipped here.
	 */
	private void removeMapFragment() {
		if (mapType != 0) {
			if (mapView != null) {
				mapView.destroy();
			}

			if (fragment != null) {
				activity.getSupportFragmentManager()
						.beginTransaction()
						.remove(fragment)
						.commit();
				fragment = null;
			}

			// These are cleared even when the fragment was null, so later lifecycle calls and the
			// callbacks see no engine.
			mapView = null;
			mapType = 0;
		}
	}

	private Fragment createGmsFragment() {
		GmsFragment fragment = new GmsFragment();
		// The listener is attached before the fragment is added, so onCreateView finds it non-null
		// and builds the engine.
		fragment.setListener(new GmsListener(this, fragment));
		return fragment;
	}

	private Fragment createAmapFragment() {
		AmapFragment fragment = new AmapFragment();
		fragment.setListener(new AmapListener(this, fragment));
		return fragment;
	}

	public static interface MapCallback {
		public void onMapCreated(AbstractMapEngine map);
		public void onMapEvent(AbstractMapEngine map, Coordinate pos);
		public void onMapDestroyed(AbstractMapEngine map);
		public void onMapShown(AbstractMapEngine map);
	}

	public static class GmsFragment extends com.google.android.gms.maps.SupportMapFragment {
		MapFragmentListener listener;

		public void setListener(MapFragmentListener listener) {
			this.listener = listener;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// The platform map view is created first by super. The listener then builds the engine
			// on top of it, and the ready signal is deferred by posting to that view.
			View root = super.onCreateView(inflater, container, savedInstanceState);
			if (listener != null) {
				listener.onViewCreated();
				root.post(new GmsPostRunnable(this));
			}
			return root;
		}

		@Override
		public void onDestroyView() {
			// The listener runs before super, so the engine is paused while the underlying map
			// view still exists.
			if (listener != null) {
				listener.onViewDestroyed();
			}
			super.onDestroyView();
		}
	}

	public static class AmapFragment extends SupportMapFragment {
		MapFragmentListener listener;

		public void setListener(MapFragmentListener listener) {
			this.listener = listener;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View root = super.onCreateView(inflater, container, savedInstanceState);
			if (listener != null) {
				listener.onViewCreated();
				root.post(new AmapPostRunnable(this));
			}
			return root;
		}

		@Override
		public void onDestroyView() {
			if (listener != null) {
				listener.onViewDestroyed();
			}
			super.onDestroyView();
		}
	}

	interface MapFragmentListener {
		public void onViewCreated();
		public void onMapReady();
		public void onViewDestroyed();
	}

	/**
	 * This reaches the callback only when both the callback and an engine are present.
	 */
	final void notifyMapDestroyed() {
		if (this.callback != null && mapView != null) {
			callback.onMapDestroyed(mapView);
		}
	}

	@Override
	public void onLoaded() {
		if (this.callback != null && mapView != null) {
			callback.onMapShown(mapView);
		}
	}

	/**
	 * Unlike the two methods above, this one does not check mapView, so the callback can receive a
	 * null map together with the position.
	 */
	@Override
	public void onPositionChanged(Coordinate pos) {
		if (this.callback != null) {
			callback.onMapEvent(mapView, pos);
		}
	}
}
