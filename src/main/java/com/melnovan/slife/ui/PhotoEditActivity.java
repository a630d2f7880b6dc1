/*
 * Crops a photo to a circle: the photo path and output path come from intent extras, the user pans
 * and zooms the image under a circular mask, and on confirm the square around the circle is cut
 * out and saved as a JPEG. ImageMatrixHelper reports the image's displayed rectangle to
 * onMatrixChanged; computeCropRect turns the mask circle into an offset inside that rectangle, and
 * saveCroppedPhoto scales it into bitmap pixels. RESULT_OK is set only after the file was written;
 * a missing or empty photo closes the screen with RESULT_CANCELED.
 */
package com.melnovan.slife.ui;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.melnovan.common.ui.binding.Toaster;
import com.melnovan.common.util.ImageUtils;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.image.matrix.ImageMatrixHelper;
import com.melnovan.slife.ui.widget.CircleMaskImageView;

import java.io.File;

public class PhotoEditActivity extends ContentActivity implements View.OnClickListener, ImageMatrixHelper.MatrixChangeListener {

	public static final String EXTRA_PHOTO = "photo";

	public static final String EXTRA_OUTPUT = "output";

	/**
	 * Upper limit in pixels for each side of the saved image.
	 */
	public static final int MAX_OUTPUT_SIZE = 512;

	CircleMaskImageView maskView;
	ImageView imageView;

	ImageMatrixHelper imageMatrixHelper;

	private String photoPath;
	private String outputPath;

	private RectF cropRect;

	/**
	 * Makes the minimum scale be set only once, on the first matrix callback.
	 */
	private boolean cropInitialized = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		photoPath = getIntent().getStringExtra(EXTRA_PHOTO);
		outputPath = getIntent().getStringExtra(EXTRA_OUTPUT);
		// Both extras are required; missing either throws, so the activity fails to start.
		if (photoPath == null || outputPath == null) {
			throw new IllegalArgumentException("Should offer photo and output path");
		}

		File file = new File(photoPath);
		// A missing, empty or non-file path shows a toast and finishes with RESULT_CANCELED,
		// returning before any layout is set.
		if (!file.exists() || !file.isFile() || (file.length() <= 0)) {
			Toaster.showShort(this, R.string.PHOTO_NONE);
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		initCropView();
		initActionBar();
	}

	/**
	 * 用此方法会根据照片的路径加载照片，并采样
	 */
	private void loadBitmap() {
		// Decoding is retried after an OutOfMemoryError with 4 and then 16 passed to decodeFile;
		// if all three fail only a toast is shown and the image view gets no bitmap.
		try {
			Bitmap bitmap = ImageUtils.decodeFile(photoPath);
			imageView.setImageBitmap(bitmap);
		} catch (OutOfMemoryError e) {
			System.gc();
			try {
				Bitmap bitmap = ImageUtils.decodeFile(this.photoPath, 4); // 太大
				imageView.setImageBitmap(bitmap);
			} catch (OutOfMemoryError oe) {
				System.gc();
				try {
					Bitmap bitmap = ImageUtils.decodeFile(this.photoPath, 16);
					imageView.setImageBitmap(bitmap);
				} catch (OutOfMemoryError ooe) {
					ooe.printStackTrace();
					Toaster.showShort(this, "The photo is too bigger");
				}
			}
		}
	}

	private void initCropView() {
		setContentView(R.layout.activity_photo_edit);
		maskView = (CircleMaskImageView) findViewById(R.id.maskView);
		imageView = (ImageView) findViewById(R.id.imageView);

		loadBitmap();
		// The helper is created after the bitmap is set on the view.
		imageMatrixHelper = new ImageMatrixHelper(imageView);
		imageMatrixHelper.setOnMatrixChangeListener(this);

		// 需要等待imageView布局完成，为了确定imageView的宽度
		imageView.post(new PhotoCircleRectRunnable(this));
	}

	private void initActionBar() {
		setTopBar(R.layout.actionbar);

		ImageButton leftButton = (ImageButton) findViewById(R.id.btn_left);
		ImageButton rightButton = (ImageButton) findViewById(R.id.btn_right);
		ImageView logoView = (ImageView) findViewById(R.id.img_logo);

		leftButton.setImageResource(R.drawable.close_panel_btn_28dp);
		rightButton.setImageResource(R.drawable.done_btn_28dp);
		logoView.setImageResource(R.drawable.title_bar_company_logo_28dp);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_left:
				onCancel(v);
				break;
			case R.id.btn_right:
				onConfirm(v);
				break;
		}
	}

	protected void onCancel(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}

	protected void onConfirm(View v) {
		if (saveCroppedPhoto()) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The app's temp directory is cleared whenever this screen is destroyed.
		SlifeApplication.getInstance().clearTempDir();
		super.onDestroy();
	}

	// region Matrix Calculation

	@Override
	public void onMatrixChanged(RectF rect) {
		// cropRect is the image's displayed rectangle in view coordinates, refreshed on every
		// change.
		this.cropRect = rect;
		if (!cropInitialized) {
			cropInitialized = true;
			int cropDim = maskView.getCircleRadius() * 2;
			// Minimum scale is the circle diameter over the shorter displayed side; e.g. radius
			// 150 and a 600 by 400 rect give 300 / 400 = 0.75, so the image cannot shrink below
			// the circle.
			float minimumScale = cropDim / Math.min(rect.width(), rect.height());
			imageMatrixHelper.setMinimumScale(minimumScale);
		}
	}

	// endregion

	// region Crop and Resize

	private boolean saveCroppedPhoto() {
		boolean result;
		// 根据centerX, centerY和radius在imageRect中截图
		// 如果举行范围out of image, 则提示出错
		RectF circleRect = computeCropRect();
		// Null means no rectangle yet or a circle reaching outside the image.
		if (circleRect == null) {
			Toaster.showShort(this, R.string.PHOTO_EDIT_SMALL);
			result = false;
		}
		else {
			RectF viewRect = this.cropRect;
			Drawable drawable = imageView.getDrawable();
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			// The offset rectangle is in view pixels and is scaled by bitmap size over displayed
			// size; e.g. displayed width 1000, bitmap width 2000, circle left 100 and width 300
			// give x 200 and width 600.
			Bitmap cutBitmap = ImageUtils.crop(bitmap, (int) (circleRect.left * bitmap.getWidth() / viewRect.width()),
					(int) (circleRect.top * bitmap.getHeight() / viewRect.height()), // top
					(int) (circleRect.width() * bitmap.getWidth() / viewRect.width()), // width
					(int) (circleRect.height() * bitmap.getHeight() / viewRect.height()));

			// Scaled to 512 by 512 when either side is larger; the crop is square, so the aspect
			// ratio holds.
			if (cutBitmap.getWidth() > MAX_OUTPUT_SIZE || cutBitmap.getHeight() > MAX_OUTPUT_SIZE) {
				cutBitmap = ImageUtils.scale(cutBitmap, MAX_OUTPUT_SIZE, MAX_OUTPUT_SIZE);
			}

			if (ImageUtils.saveJpeg(cutBitmap, outputPath)) {
				result = true;
			} else {
				Toaster.showShort(this, R.string.PHOTO_SAVE_FAIL);
				result = false;
			}
		}
		return result;
	}

	private RectF computeCropRect() {
		// 根据centerX, centerY和radius在imageRect中截图
		if (this.cropRect == null) {
			return null;
		}
		float centerX = maskView.getWidth() * 0.5f;
		float centerY = maskView.getHeight() * 0.5f;
		int radius = maskView.getCircleRadius();
		RectF circleRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		// 得到布局所在的尺寸
		RectF imageRect = this.cropRect;
		// The whole circle must lie inside the displayed image, otherwise there is nothing to
		// crop.
		if (imageRect.left > circleRect.left || imageRect.right < circleRect.right
				|| imageRect.top > circleRect.top || imageRect.bottom < circleRect.bottom) {
			return null;
		}
		// Converts to offsets from the image's top-left corner; e.g. an 800 by 800 mask with
		// radius 200 gives circle (200,200,600,600), and with image left 50 and top 100 the result
		// is (150,100,550,500).
		float dltX = circleRect.left - imageRect.left;
		float dltY = circleRect.top - imageRect.top;
		return new RectF(dltX, dltY, dltX + 2 * radius, dltY + 2 * radius);
	}

	// endregion
}
