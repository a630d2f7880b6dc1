/*
 * Mutable builder of marker settings: each setter stores one value and returns this, so calls can
 * chain, and each getter returns the stored value unchanged. Anything never set keeps its default:
 * position (0, 0), no title or icon, anchor (0.5, 1.0), rotation 0, z-index 0, visible, and not
 * draggable because the boolean field starts false.
 */
package com.melnovan.map.options;

import com.melnovan.map.OverlayHandle;
import com.melnovan.map.geo.Coordinate;

public class MarkerOptions2 {

	private Coordinate position = new Coordinate(0, 0);
	private String title = null;
	private OverlayHandle<?> icon = null;
	private float anchorU = 0.5f;
	private float anchorV = 1.0f;
	private float rotation = 0.0f;
	private int zIndex = 0;
	private boolean visible = true;
	private boolean draggable;

	public MarkerOptions2() {
	}

	public MarkerOptions2 setPosition(Coordinate position) {
		this.position = position;
		return this;
	}

	public MarkerOptions2 setTitle(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions2 setIcon(OverlayHandle<?> icon) {
		this.icon = icon;
		return this;
	}

	/**
	 * Both parts are stored as given with no range check, so values outside 0 to 1 reach whatever
	 * reads getAnchorU and getAnchorV.
	 */
	public MarkerOptions2 setAnchor(float u, float v) {
		this.anchorU = u;
		this.anchorV = v;
		return this;
	}

	public MarkerOptions2 setRotation(float rotationAngle) {
		this.rotation = rotationAngle;
		return this;
	}

	public MarkerOptions2 setZIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	public MarkerOptions2 setVisible(boolean visible) {
		this.visible = visible;
		return this;
	}

	public Coordinate getPosition() {
		return this.position;
	}

	public String getTitle() {
		return title;
	}

	public OverlayHandle<?> getIcon() {
		return this.icon;
	}

	public float getAnchorU() {
		return anchorU;
	}

	public float getAnchorV() {
		return anchorV;
	}

	public float getRotation() {
		return rotation;
	}

	public int getZIndex() {
		return zIndex;
	}

	public boolean isVisible() {
		return visible;
	}

	public MarkerOptions2 setDraggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	public boolean isDraggable() {
		return draggable;
	}
}
