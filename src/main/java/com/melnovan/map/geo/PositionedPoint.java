/*
 * Immutable record of a Coordinate plus float anchorX, anchorY and scale, each set once in the
 * constructor.
 */
package com.melnovan.map.geo;

public class PositionedPoint {

	public final Coordinate point;

	public final float anchorX;

	public final float anchorY;

	public final float scale;

	public PositionedPoint(Coordinate point, float anchorX, float anchorY,
			float scale) {
		this.point = point;
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		this.scale = scale;
	}
}
