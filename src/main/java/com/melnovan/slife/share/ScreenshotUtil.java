package com.melnovan.slife.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws views into bitmaps for sharing, and runs a capture off the main thread.
 */
public class ScreenshotUtil {

	/**
	 * onStart and onFinish run on the main thread, createBitmap on a background thread.
	 */
	public interface ScreenshotCallback {
		void onStart(ScreenshotTask task);

		Bitmap createBitmap(ScreenshotTask task);

		void onFinish(ScreenshotTask task, Bitmap bitmap);
	}

	/**
	 * A cancelled task still ends with onFinish, with a null bitmap.
	 */
	public static class ScreenshotTask extends AsyncTask<Void, Void, Bitmap> {
		private final ScreenshotCallback callback;

		ScreenshotTask(ScreenshotCallback callback) {
			this.callback = callback;
		}

		public boolean isStarted() {
			// Pending and finished tasks both count as not started, and so does a cancelled one
			// still running.
			return getStatus() == Status.RUNNING && !isCancelled();
		}

		public void cancelTask() {
			// true interrupts the background thread, so createBitmap may see an interrupt.
			cancel(true);
		}

		@Override
		protected void onPreExecute() {
			callback.onStart(this);
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
				return callback.createBitmap(this);
			} catch (Throwable e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			callback.onFinish(this, bitmap);
		}

		@Override
		protected void onCancelled(Bitmap bitmap) {
			// A bitmap made after cancel is never handed out, so it is recycled here.
			if (bitmap != null) {
				bitmap.recycle();
			}
			callback.onFinish(this, null);
		}
	}

	public static void captureInBackground(ScreenshotCallback callback) {
		// execute must be called on the main thread; tasks run one after another on AsyncTask's
		// serial executor.
		new ScreenshotTask(callback).execute();
	}

	/**
	 * Null for a missing view or one without size.
	 */
	public static Bitmap getViewBitmap(View view) {
		if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		// ARGB_8888 takes 4 bytes a pixel: 1080 × 1920 needs about 8.3 MB.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Returns a new bitmap with the share footer, as wide as the content, below the content.
	 */
	public static Bitmap appendShareFooter(Bitmap content) {
		int width = content.getWidth();
		View footer = LayoutInflater.from(SlifeApplication.getInstance()).inflate(R.layout.share_footer, null);
		// Exact width and free height, so the footer takes the height its layout asks for.
		footer.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Without layout the footer has height 0 and draws nothing.
		footer.layout(0, 0, width, footer.getMeasuredHeight());

		Bitmap bitmap = Bitmap.createBitmap(width, content.getHeight() + footer.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(content, 0, 0, null);
		// Moves the origin to the content's bottom edge so the footer draws below it.
		canvas.translate(0, content.getHeight());
		footer.draw(canvas);
		return bitmap;
	}

	/**
	 * Draws the overlay over a copy of base at the overlay's own position; without an overlay to
	 * draw, base itself is returned.
	 */
	public static Bitmap drawOverlay(View overlay, Bitmap base) {
		if (overlay == null || overlay.getWidth() <= 0 || overlay.getHeight() <= 0) {
			return base;
		}
		// Draws on a mutable copy; base stays unchanged and remains the caller's.
		Bitmap bitmap = base.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bitmap);
		// getLeft and getTop are relative to the overlay's parent, so base must share that
		// parent's coordinates.
		canvas.translate(overlay.getLeft(), overlay.getTop());
		overlay.draw(canvas);
		return bitmap;
	}

	/**
	 * Stacks every row of the list's adapter, header and footer rows included, at the list's width.
	 * maxRows limits the rows; -1 takes all. Null without adapter, width or rows.
	 */
	public static Bitmap captureListView(ListView listView, int maxRows) {
		ListAdapter adapter = listView.getAdapter();
		int width = listView.getWidth();
		if (adapter == null || width <= 0) {
			return null;
		}

		int count = adapter.getCount();
		// A negative maxRows means no limit; 0 gives no rows and so null.
		if (maxRows >= 0 && maxRows < count) {
			count = maxRows;
		}

		List<View> rows = new ArrayList<>();
		int height = 0;
		for (int i = 0; i < count; i++) {
			// A null convertView makes the adapter build each row afresh.
			View row = adapter.getView(i, null, listView);
			// Rows already laid out in the list (its headers) are drawn as they are.
			if (row.getWidth() != width || row.getHeight() <= 0) {
				ViewGroup.LayoutParams lp = row.getLayoutParams();
				// A fixed layout height is kept; otherwise the row takes the height its content
				// wants.
				int heightSpec = lp != null && lp.height > 0
						? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
						: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
				row.layout(0, 0, width, row.getMeasuredHeight());
			}
			rows.add(row);
			height += row.getHeight();
		}
		// No rows or only empty ones: createBitmap rejects a height of 0.
		if (height <= 0) {
			return null;
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (View row : rows) {
			row.draw(canvas);
			// Each row draws at the origin, then the canvas moves down by its height.
			canvas.translate(0, row.getHeight());
		}
		return bitmap;
	}
}
