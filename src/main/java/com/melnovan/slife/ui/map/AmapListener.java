/*
 * Connects the view lifecycle of an AMap-based fragment to MapController. Once the view exists, it
 * builds the map engine with a padding read from resources. It then registers the controller for
 * load and position events, starts loading, and records the fragment and type 2 on the controller
 * before telling the callback. Later steps are passed to the controller: the posted ready signal
 * goes to notifyMapDestroyed, and view teardown goes to pause.
 */
package com.melnovan.slife.ui.map;

import android.content.res.Resources;

import com.melnovan.amap.SupportMapController;
import com.melnovan.slife.R;

class AmapListener implements MapController.MapFragmentListener {
	final MapController controller;
	final MapController.AmapFragment fragment;

	AmapListener(MapController controller, MapController.AmapFragment fragment) {
		this.controller = controller;
		this.fragment = fragment;
	}

	@Override
	public void onViewCreated() {
    	Resources res = controller.activity.getResources();
        int mapPadding = res.getDimensionPixelSize(R.dimen.maps_bounds_padding);
    	controller.mapView = new SupportMapController(controller.activity, fragment, mapPadding);

        controller.mapView.setLoadListener(controller);
        controller.mapView.setPositionListener(controller);
        controller.mapView.loadIfReady();
        // The fragment and type are set only here, after the engine exists, so getMapType reports
        // 2 only once a map engine is in place.
        controller.fragment = fragment;
        controller.mapType = 2;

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
