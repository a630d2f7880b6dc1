/*
 * Wraps a Google BitmapDescriptor as an overlay handle for marker icons; remove has no effect.
 */
package com.melnovan.map2;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.melnovan.map.OverlayHandle;

public class BitmapIcon extends OverlayHandle<BitmapDescriptor> {

    public BitmapIcon(BitmapDescriptor bitmap) {
        super(bitmap);
    }

    @Override
    public void remove() {
    }
}
