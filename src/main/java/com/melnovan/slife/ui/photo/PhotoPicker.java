/*
 * Starts camera capture, gallery pick and photo editing through a host activity or fragment, and
 * handles the results. Each source file is turned into an edit request. The callback may veto the
 * edit through onPhotoPicked, and it gets onPhotoEdited when the edit returns. The request codes
 * link each startActivityForResult call to its case in onActivityResult. Capture keeps its output
 * file in tempFile between the two calls. Subclasses only adapt how the host starts activities and
 * where the Context comes from.
 */
package com.melnovan.slife.ui.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.ui.PhotoEditActivity;

import java.io.File;
import java.util.UUID;

public abstract class PhotoPicker<ActivityOrFragment> {
	public static final int CAPTURE_REQUEST = 1;
	public static final int PICK_REQUEST = 2;
	public static final int EDIT_REQUEST = 3;

	protected ActivityOrFragment host;
	protected PhotoPickerCallback callback;
	/**
	 * Set by each startCapture and read when the CAPTURE_REQUEST result arrives. It is not cleared
	 * afterwards.
	 */
	protected File tempFile;

	public PhotoPicker(ActivityOrFragment host) {
		this.host = host;
	}

	public abstract void startActivityForResult(Intent intent, int requestCode);
	public abstract Context getContext();

	public void setCallback(PhotoPickerCallback callback) {
		this.callback = callback;
	}

	public boolean startCapture() {
		boolean result = true;

		try {
			Intent capture = new Intent("android.media.action.IMAGE_CAPTURE");
			// A random UUID without its dashes gives a 32-character hex name, so each capture
			// writes to a new file in the temp directory.
			String name =  UUID.randomUUID().toString().replace("-", "");
			tempFile = new File(SlifeApplication.getInstance().getTempDir(), name);
			// The camera writes to this file URI, which is why the capture result is read from
			// tempFile and not from the returned intent.
			capture.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));

			startActivityForResult(capture, CAPTURE_REQUEST);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	public boolean startPick() {
		boolean result = true;

		try {
			Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(pick, PICK_REQUEST);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * This returns true only for an OK result that was handled. Any other result code, an unknown
	 * request code, a missing tempFile, or a pick whose query yields no row or a null path returns
	 * false.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data, File destFile) {
		boolean result = false;

		if (resultCode != Activity.RESULT_OK) {
			return false;
		}

		switch (requestCode) {
			case CAPTURE_REQUEST:
				// handle capture
				if (tempFile != null) {
					handleResult(tempFile, destFile, requestCode);
					result = true;
				}

				break;
			case PICK_REQUEST:
				// handle pick
				Uri uri = data.getData();
				ContentResolver cr = getContext().getContentResolver();
				// The "_data" column holds a file-system path in MediaStore. The query asks only
				// for that column, so it is index 0 below.
				Cursor c = cr.query(uri, new String[]{"_data"}, null, null, null);
				if (c != null) {
					try {
						if (c.moveToFirst()) {
							String path = c.getString(0);
							if (path != null) {
								handleResult(new File(path), destFile, requestCode);
								result = true;
							}
						}
					} finally {
						// The cursor is closed in finally, so it is released even if the callback
						// or startEdit throws.
						c.close();
					}
				}

				break;
			case EDIT_REQUEST:
				// notify callback
				if (this.callback != null) {
					callback.onPhotoEdited(destFile, requestCode);
				}

				result = true;
				break;
		}

		return result;
	}

	public void startEdit(String srcFile, String destFile) {
		Intent edit = new Intent(getContext(), PhotoEditActivity.class);
		edit.putExtra("photo", srcFile);
		edit.putExtra("output", destFile);
		startActivityForResult(edit, EDIT_REQUEST);
	}

	/**
	 * With no callback, every picked photo goes straight to editing. A callback returning false
	 * stops the edit.
	 */
	protected void handleResult(File sourceFile, File destFile, int requestCode) {
		boolean accept = true;

		if (callback != null) {
			accept = callback.onPhotoPicked(sourceFile, requestCode);
		}

		if (accept) {
			startEdit(sourceFile.toString(), destFile.toString());
		}
	}

	public static interface PhotoPickerCallback {
		public boolean onPhotoPicked(File file, int requestCode);
		public void onPhotoEdited(File file, int requestCode);
	}

	public static class ActivityPhotoSource extends PhotoPicker<Activity> {
		public ActivityPhotoSource(Activity activity) {
			super(activity);
		}

		@Override
		public void startActivityForResult(Intent intent, int requestCode) {
			host.startActivityForResult(intent, requestCode);
		}

		@Override
		public Context getContext() {
			// An Activity is itself a Context, so the host is returned as is.
			return host;
		}
	}

	public static class FragmentPhotoSource extends PhotoPicker<Fragment> {
		public FragmentPhotoSource(Fragment fragment) {
			super(fragment);
		}

		@Override
		public void startActivityForResult(Intent intent, int kind) {
			host.startActivityForResult(intent, kind);
		}

		@Override
		public Context getContext() {
			// Fragment.getActivity returns null while the fragment is not attached, so getContext
			// can be null at those times.
			return host.getActivity();
		}
	}

	public static class SupportFragmentPhotoSource extends PhotoPicker<Fragment> {
		public SupportFragmentPhotoSource(Fragment fragment) {
			super(fragment);
		}

		@Override
		public void startActivityForResult(Intent intent, int kind) {
			host.startActivityForResult(intent, kind);
		}

		@Override
		public Context getContext() {
			return host.getActivity();
		}
	}
}
