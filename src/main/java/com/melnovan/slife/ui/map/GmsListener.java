/*
 * Connects the view lifecycle of a Google Maps fragment to MapController. It works like the AMap
 * listener, but it builds a SupportMapView padded by both the action-bar height and the bounds
 * padding. It registers the controller for load and position events, starts loading, and records
 * the fragment and type 1 before notifying the callback. The ready signal is forwarded to
 * notifyMapDestroyed, and view teardown is forwarded to pause.
 */
package com.melnovan.slife.ui.map;

import android.content.res.Resources;

import com.melnovan.map2.SupportMapView;
import com.melnovan.slife.R;

class GmsListener implements MapController.MapFragmentListener {
	final MapController controller;
	final MapController.GmsFragment fragment;

	GmsListener(MapController controller, MapController.GmsFragment fragment) {
		this.controller = controller;
		this.fragment = fragment;
	}

	@Override
	public void onViewCreated() {
    	Resources res = controller.activity.getResources();
        int actionBarPadding = res.getDimensionPixelSize(R.dimen.actionbar_maps_height);
        int mapPadding = res.getDimensionPixelSize(R.dimen.maps_bounds_padding);
        controller.mapView = new SupportMapView(controller.activity, fragment, actionBarPadding, mapPadding);

        controller.mapView.setLoadListener(controller);
        controller.mapView.setPositionListener(controller);
        controller.mapView.loadIfReady();
        controller.fragment = fragment;
        // Writing the type here, not in setMapType, means the controller reports 1 only after the
        // engine has been created.
        controller.mapType = 1;

        if (controller.callback != null) {
        	controller.callback.onMapCreated(controller.mapView);
        }
	}

	@Override
	public void onMapReady() {
		controller.notifyMapDestroyed();
	}

	@Override
	public void onViewDestroyed() {
		controller.pause();
	}
}
