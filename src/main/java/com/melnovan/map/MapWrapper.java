/*
 * Wraps a map fragment's view in a frame layout that reports every touch to the registered
 * Callback, which also receives the fragment and the destruction event. wrapView and
 * notifyDestroyed are the protected entry points that subclasses use to drive the callback.
 */
package com.melnovan.map;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public abstract class MapWrapper<MapFragment> {

    public interface Callback<MapFragment> {

        void onFragment(MapFragment fragment);

        void onDestroyed();

        void onTouch(MotionEvent ev);
    }

    protected Callback<MapFragment> callback;

    public MapWrapper() {
    }

    public abstract MapWrapper setCallback(Callback<MapFragment> callback);

    public abstract MapFragment getFragment();

    protected View wrapView(View view, MapFragment fragment) {
        final TouchInterceptLayout layout = new TouchInterceptLayout(view.getContext());
        // The callback is read once here. onFragment fires and the touch forwarder is installed
        // only if a callback was already set, so setting one later brings no touches from this
        // layout.
        if (callback != null) {
            callback.onFragment(fragment);
            layout.setOnTouchListener(new TouchForwarder(this));
        }
        layout.addView(view);
        return layout;
    }

    protected void notifyDestroyed() {
        if (callback != null) {
            callback.onDestroyed();
        }
    }

    /**
     * Reports every touch event to its listener before normal dispatch.
     */
    static class TouchInterceptLayout extends FrameLayout {

        private OnTouchListener touchListener;

        public TouchInterceptLayout(Context context) {
            super(context);
        }

        @Override
        public void setOnTouchListener(OnTouchListener l) {
            touchListener = l;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (touchListener != null) {
                touchListener.onTouch(this, ev);
            }
            return super.dispatchTouchEvent(ev);
        }
    }
}
