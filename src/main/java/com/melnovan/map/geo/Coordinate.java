/*
 * Immutable pair of double x and y values; toString prints each to two decimals.
 */
package com.melnovan.map.geo;

public class Coordinate {

	public final double x;
	public final double y;

	public Coordinate(double x, double y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {
		return String.format("(%.2f, %.2f)", x, y);
	}
}
