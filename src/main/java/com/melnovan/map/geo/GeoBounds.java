package com.melnovan.map.geo;

/**
 * A latitude/longitude box given by its south-west and north-east corners (x = lat, y = lng).
 */
public class GeoBounds {

	/**
	 * Corners are stored as given; nothing checks their order.
	 */
	public final Coordinate southwest;
	public final Coordinate northeast;

	public GeoBounds(Coordinate southwest, Coordinate northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}
}
