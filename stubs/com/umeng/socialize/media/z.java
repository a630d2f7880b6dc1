// Stand-in for Umeng social SDK's UMImage (obfuscated name z): keeps its own copy of the bitmap,
// since callers recycle theirs right after the share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class z implements UMediaObject {
	public final Bitmap bitmap;

	public z(Context context, Bitmap bitmap) {
		this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
	}
}
