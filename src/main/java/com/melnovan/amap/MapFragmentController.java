/*
 * Binds AbstractMapController to the AMap MapFragment. createMap returns that fragment's map; a
 * null result makes isReady report not ready, and it asks again on a later call.
 */
package com.melnovan.amap;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapFragment;

public class MapFragmentController extends AbstractMapController<MapFragment> {
	
	public MapFragmentController(Context context, MapFragment fragment) {
		super(context, fragment);
	}

	public MapFragmentController(Context context, MapFragment fragment,
			int padding) {
		super(context, fragment, padding);
	}

	@Override
	protected AMap createMap() {
		return fragment.getMap();
	}

}
