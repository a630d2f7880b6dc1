/*
 * Abstract holder of one value of type M, while subclasses supply its Coordinate.
 */
package com.melnovan.map.geo;

public abstract class Positioned<M> {

	private M value;

	public Positioned(M value) {
		this.value = value;
	}

	public <T> M getValue() {
		return value;
	}

	public abstract Coordinate getPosition();
}
