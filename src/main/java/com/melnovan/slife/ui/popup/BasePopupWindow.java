/*
 * Base for the app's popups, sized to the full screen width. Subclasses call buildPopup from their
 * constructors. It inflates the layout, creates the PopupWindow, wires the back key, lets the
 * subclass find its views in initViews, applies animation, focus and outside-touch settings, and
 * then calls the onPopupBuilt hook. The show methods throw IllegalStateException before a build.
 * Otherwise they run a show task at once, and if that throws they run it once more 200 ms later on
 * the main looper. Every dismissal is forwarded to the optional dismiss callback.
 */
package com.melnovan.slife.ui.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.melnovan.common.util.DisplayUtils;
import com.melnovan.slife.R;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    /**
     * Package-private so the show tasks in this package can reach it. It is null until buildPopup
     * runs.
     */
    PopupWindow popupWindow;
    protected Context context;

    /**
     * Both sizes are in pixels after conversion.
     */
    private int width;
    private int height;

    private OnDismissCallback dismissCallback;

    public BasePopupWindow(Context context) {
        this.context = context;
    }

    protected void buildPopup(int res, int height) {
        // The height argument is converted with DisplayUtils.toPixelsRounded. The width is always
        // the screen's x size.
        this.height = DisplayUtils.toPixelsRounded(context, height);
        this.width = DisplayUtils.getScreenSize(context).x;

        View root = LayoutInflater.from(context).inflate(res, null);
        popupWindow = new PopupWindow(root, width, this.height);

        // Lets the root view take key events, which KeyDismissListener uses to close on back.
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(new KeyDismissListener(this));

        // Runs after the window exists but before its settings, so subclass view fields are ready
        // when the constructor that called buildPopup returns.
        initViews(root);

        popupWindow.setAnimationStyle(R.style.popupWindowAnimation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Registered so that back-key, outside-touch and programmatic dismissals all reach
        // onDismiss.
        popupWindow.setOnDismissListener(this);

        onPopupBuilt(popupWindow);

        popupWindow.update();
    }

    protected void checkBuilt() {
        if (popupWindow == null) {
            throw new IllegalStateException("Popup window has not been built.");
        }
    }

    protected abstract void initViews(View root);

    public View getContentView() {
        // Returns null before the popup is built.
        return popupWindow == null ? null : popupWindow.getContentView();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    protected void onPopupBuilt(PopupWindow window) {

    }

    public void setDismissCallback(OnDismissCallback callback) {
        this.dismissCallback = callback;
    }

    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        checkBuilt();

        runOnMainLooper(parent, new ShowAtLocationTask(this, parent, gravity, x, y));
    }

    /**
     * The second int is passed on as the task's y offset.
     */
    public void showAsDropDown(View parent, int xOff, int x) {
        checkBuilt();

        runOnMainLooper(parent, new ShowAsDropDownTask(this, parent, xOff, x));
    }

    // Runs directly; if that fails, retries later on the main looper.
    private void runOnMainLooper(View parent, Runnable runnable) {
        // Any Exception from the direct call causes one delayed retry on the main looper of the
        // parent's context, or of the process when parent is null. The delayed run is outside this
        // try.
        try {
            runnable.run();
        } catch (Exception e) {
            Looper looper = parent != null ? parent.getContext().getMainLooper() : Looper.getMainLooper();
            new Handler(looper).postDelayed(runnable, 200);
        }
    }

    public void setHeight(int height) {
        checkBuilt();

        // Example: an unchanged or negative converted height is ignored. A new height resizes the
        // window only if it is showing, keeping the current width.
        height = DisplayUtils.toPixelsRounded(context, height);
        if (this.height != height && height >= 0) {
            this.height = height;
            if (popupWindow.isShowing()) {
                popupWindow.update(this.width, height);
            }
        }
    }

    public void dismiss() {
        // Does nothing before buildPopup.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    public interface OnDismissCallback {

        void onDismiss();

    }

}
