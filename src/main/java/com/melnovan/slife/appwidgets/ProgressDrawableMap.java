/*
 * Maps the three ProgressRing keys to drawable resource ids, filled once in the constructor, for
 * ProgressRing.loadCachedBitmap to decode.
 */
package com.melnovan.slife.appwidgets;

import com.melnovan.slife.R;

import java.util.HashMap;

final class ProgressDrawableMap extends HashMap<String, Integer> {

  ProgressDrawableMap() {
    super();
    put(ProgressRing.HALO_KEY, R.drawable.widget_circle_process_halo_188dp);
    put(ProgressRing.PROGRESS_KEY, R.drawable.widget_circle_process_176dp);
    put(ProgressRing.BG_KEY, R.drawable.widget_circle_bg_176dp);
  }

}
