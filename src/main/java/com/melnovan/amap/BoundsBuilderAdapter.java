/*
 * Collects coordinates into an AMap LatLngBounds.Builder and turns the result into GeoBounds.
 * setPosition shifts each point from WGS to GCJ before including it, while setCenter includes the
 * point as given; build reads the corners back without conversion.
 */
package com.melnovan.amap;

import com.amap.api.maps.model.LatLngBounds;
import com.melnovan.map.OptionsBuilder;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.map.geo.GeoBounds;

public class BoundsBuilderAdapter extends OptionsBuilder<LatLngBounds.Builder> {

	private LatLngConverter converter;
	
	public BoundsBuilderAdapter(LatLngBounds.Builder builder) {
		super(builder);
		converter = LatLngConverter.getInstance();
	}

	@Override
	public OptionsBuilder<LatLngBounds.Builder> setPosition(Coordinate loc) {
		builder.include(converter.toTransformedLatLng(loc));
		return this;
	}
	
	@Override
	public OptionsBuilder<LatLngBounds.Builder> setCenter(Coordinate loc) {
		builder.include(converter.toLatLng(loc));
		return this;
	}

	@Override
	public GeoBounds build() {
		return converter.toGeoBounds(builder.build());
	}

}
