/*
 * Saves a bitmap as a PNG in a hidden folder on external storage for sharing. Earlier share images
 * in that folder, found by their fixed suffix, are deleted first, so only the newest remains. The
 * name is the current time in milliseconds plus the suffix. Without mounted storage, it shows a
 * toast and returns null.
 */
package com.melnovan.slife.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class ShareImageStorage {
	private static final String SHARE_SUFFIX = "_slife_share.png";

	/**
	 * 把分享图片保存到SD 卡
	 * 
	 * @param context
	 * @param b
	 * @return 保存的文件，没有SD 卡时为 null
	 */
	public static File saveShareImage(Context context, Bitmap b) {
		
		
		String sdState,filesPath;
		sdState = Environment.getExternalStorageState();
		long datetime = new Date().getTime();
		String filename = datetime + SHARE_SUFFIX; 
		
		File file = null;
		
		if(sdState.equals(Environment.MEDIA_MOUNTED)){
			filesPath = (Environment.getExternalStorageDirectory()+"/.slife/");
			// 删除以前保存的分享图片
			File dirFile = new File(filesPath);
			// listFiles returns null when the folder does not exist yet, as on the first save, so
			// the deletion loop is skipped.
			File[] childFile = dirFile.listFiles();
			if(childFile != null){
				for (File f : childFile) {
					if(f.getName().endsWith(SHARE_SUFFIX)){
						f.delete();
					}
				}	
			}
			file = new File (filesPath,filename);
			
			if(ensureWritableDir(filesPath)){
				FileOutputStream fo;
				try {
					fo = new FileOutputStream(file);
					// PNG is lossless, so the quality value of 100 has no effect on the output.
					b.compress(Bitmap.CompressFormat.PNG, 100, fo);
					fo.flush();
					fo.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
					
			}
		}
		else{
			Toast.makeText(context, "SDCard not found.", Toast.LENGTH_SHORT).show();
		}

		return file;
	}
	
	
	/**
	 * Probe a location to see if it can be written.
	 */
	private static boolean ensureWritableDir(String dirpath) {
		final File dirfile = new File(dirpath);
		// Missing directories are created together with their parents. The method returns false if
		// they can't be made, and otherwise whether the directory is writable.
		if (!dirfile.isDirectory() && !dirfile.mkdirs()) {
			return false;
		}
		return dirfile.canWrite();
	}
}
