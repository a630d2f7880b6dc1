/*
 * Root view of an overlay window that moves the window when dragged. Each drag delta changes the
 * window's x and y, with the sign chosen by the gravity, and the new params go back through the
 * owning OverlayService. The window params are created on first request unless set beforehand.
 */
package com.melnovan.common.ui.overlay;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.melnovan.common.ui.drag.DragCallback;
import com.melnovan.common.ui.drag.DragTouchListener;

/**
 * 浮动view的根节点view，用来处理拖动事件并移动窗口。
 */
public class FloatingFrame extends FrameLayout implements DragCallback {

    protected OverlayService owner;

    protected WindowManager.LayoutParams layoutParams;

    public FloatingFrame(OverlayService owner) {
        super(owner);

        this.owner = owner;

        // The drag helper gets this frame as both view and callback; no reference to it is kept
        // here.
        new DragTouchListener(this, this);
    }

    public void setLayoutParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {

        // Defaults are an overlay window type (TYPE_APPLICATION_OVERLAY from Android O, TYPE_PHONE
        // before it), not focusable, RGBA_8888, centered and wrapping its content.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.RGBA_8888);

            layoutParams.gravity = Gravity.CENTER;

            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        return layoutParams;
    }

    /**
     * Change window position to X/Y axis with delta.
     */
    public void moveBy(int dx, int dy) {
        WindowManager.LayoutParams params = getLayoutParams();

        // With a gravity containing RIGHT, END included, x is the distance from the right edge, so
        // a drag of +10 lowers x by 10. BOTTOM works the same way for y, and CENTER has neither
        // bit, so it adds.
        if ((params.gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            params.x -= dx;
        } else {
            params.x += dx;
        }

        if ((params.gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            params.y -= dy;
        } else {
            params.y += dy;
        }

        owner.updateLayout(params);
    }

    @Override
    public void onDrag(View v, float sx, float sy) {
        // Casting truncates toward zero, so a delta of 3.7 moves 3 pixels.
        moveBy((int) sx, (int) sy);
    }

    @Override
    public void onClick(View v) {

    }

}
