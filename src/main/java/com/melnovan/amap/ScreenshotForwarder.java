/*
 * Receives the bitmap AMap produces for one getMapScreenShot request and passes it unchanged to
 * the SnapshotListener given to setSnapshotListener.
 */
package com.melnovan.amap;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.melnovan.map.SnapshotListener;

class ScreenshotForwarder implements AMap.OnMapScreenShotListener {
	final AbstractMapController<?> owner;
	final SnapshotListener callback;

	ScreenshotForwarder(AbstractMapController<?> controller, SnapshotListener callback) {
		this.owner = controller;
		this.callback = callback;
	}

	@Override
	public void onMapScreenShot(Bitmap bitmap) {
		callback.onSnapshotReady(bitmap);
	}
	
}
