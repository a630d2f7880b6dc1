/*
 * Mutable chained builder for line settings: setters store a value and return this, and getters
 * return it as stored. Defaults are Color.GREEN, width 10, z-index 0, geodesic and visible;
 * visible has no setter here, so isVisible reports true on every instance.
 */
package com.melnovan.map.options;

import android.graphics.Color;

import com.melnovan.map.geo.Coordinate;

import java.util.List;

public class PolylineOptions2 {

	private int color = Color.GREEN;
	private int width = 10;
	private List<Coordinate> points = null;
	private int zIndex = 0;
	private boolean geodesic = true;
	private boolean visible = true;

	public PolylineOptions2() {
	}

	public PolylineOptions2 setColor(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions2 setWidth(int width) {
		this.width = width;
		return this;
	}

	/**
	 * The list is kept by reference, so later changes to it show through getPoints; points stays
	 * null until set.
	 */
	public PolylineOptions2 setPoints(List<Coordinate> points) {
		this.points = points;
		return this;
	}

	public PolylineOptions2 setZIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	public PolylineOptions2 setGeodesic(boolean geodesic) {
		this.geodesic = geodesic;
		return this;
	}

	public int getColor() {
		return this.color;
	}

	public int getWidth() {
		return this.width;
	}

	public List<Coordinate> getPoints() {
		return this.points;
	}

	public int getZIndex() {
		return this.zIndex;
	}

	public boolean isGeodesic() {
		return this.geodesic;
	}

	public boolean isVisible() {
		return this.visible;
	}

}
