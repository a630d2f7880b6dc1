/*
 * Receives either a single tap or incremental drag offsets.
 */
package com.melnovan.common.ui.drag;

import android.view.View;

/**
 * 拖拽点击回调。
 */
public interface DragCallback {
	void onClick(View v);

	void onDrag(View v, float offsetX, float offsetY);
}
