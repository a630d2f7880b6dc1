/*
 * Wraps an AMap bitmap descriptor as an overlay handle; remove recycles the descriptor's bitmap.
 */
package com.melnovan.amap;

import com.amap.api.maps.model.BitmapDescriptor;
import com.melnovan.map.OverlayHandle;

public class BitmapMarkerIcon extends OverlayHandle<BitmapDescriptor> {

	public BitmapMarkerIcon(BitmapDescriptor descriptor) {
		super(descriptor);
	}
	
	@Override
	public void remove() {
		descriptor.recycle();
	}

}
