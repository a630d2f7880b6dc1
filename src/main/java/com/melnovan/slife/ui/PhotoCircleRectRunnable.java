/*
 * Builds the crop rectangle as the square that bounds the mask's circle, centred in the image
 * view, and hands it to the image matrix helper.
 */
package com.melnovan.slife.ui;

import android.graphics.RectF;

class PhotoCircleRectRunnable implements Runnable {
	
	final PhotoEditActivity activity;
	
	PhotoCircleRectRunnable(PhotoEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Sizes are read when the runnable runs, so it must run after layout, when they are no
		// longer 0. Example: a 400×600 view with radius 150 gives the rect (50,150)-(350,450).
		float x = (float) activity.imageView.getWidth() * 0.5f;
		float y = (float) activity.imageView.getHeight() * 0.5f;

		int radius = activity.maskView.getCircleRadius();
		RectF rect = new RectF(x - radius, y - radius,
				x + radius, y + radius);

		activity.imageMatrixHelper.setCropRect(rect);

	}

}
