/*
 * Binds AbstractMapController to the AMap SupportMapFragment. createMap returns that fragment's
 * map; a null result leaves isReady returning false, so the map is requested again on a later
 * call.
 */
package com.melnovan.amap;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;

public class SupportMapController extends AbstractMapController<SupportMapFragment> {
	
	public SupportMapController(Context context, SupportMapFragment fragment) {
		super(context, fragment);
	}

	public SupportMapController(Context context, SupportMapFragment fragment,
			int padding) {
		super(context, fragment, padding);
	}

	@Override
	protected AMap createMap() {
		return fragment.getMap();
	}

}
