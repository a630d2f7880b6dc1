/*
 * Base for map engines: it stores the listener callbacks, keeps weakly keyed overlay handles, and
 * runs a one-time load once the subclass reports it is ready. Subclasses supply isReady and
 * performLoad and call loadIfReady whenever readiness may have changed. The first call that sees
 * isReady true runs performLoad and then the ready listener, and later calls do nothing. The
 * lifecycle hooks are empty here, and destroy removes each stored handle before dropping the map.
 */
package com.melnovan.map;

import android.content.Context;
import android.location.Location;

import com.melnovan.map.geo.Coordinate;
import com.melnovan.map.geo.PositionedPoint;

import java.util.WeakHashMap;

public abstract class AbstractMapEngine implements MapEngine {

    protected static final boolean DEBUG = false;

    public interface ReadyListener {
        void onReady();
    }

    public interface LoadListener {
        void onLoaded();
    }

    public interface PositionListener {
        void onPositionChanged(Coordinate camera);
    }

    public interface LocationListener2 {
        void onLocationChanged(Location location);
    }

    public interface OverlayListener {
        void onCameraChange(PositionedPoint point);
        void onCameraChangeFinish(PositionedPoint point);
    }

    protected Context context;

    protected ReadyListener readyListener;
    public LoadListener loadListener;
    public PositionListener positionListener;
    protected LocationListener2 locationListener;
    public OverlayListener overlayListener;

    /**
     * Keys are held weakly, so an entry can disappear once nothing else refers to its Integer key.
     * The map becomes null after destroy.
     */
    protected WeakHashMap<Integer, OverlayHandle<?>> overlays;

    private boolean loaded;

    public AbstractMapEngine(Context context) {
        this.context = context;

        overlays = new WeakHashMap<>();

        loaded = false;
    }

    public void setVisible(boolean visible) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
        if (overlays != null) {
            for (OverlayHandle<?> handle : overlays.values()) {
                if (handle == null) {
                    continue;
                }

                handle.remove();
            }
            // After this, clearOverlays does nothing because of its null check.
            overlays = null;
        }
    }

    /**
     * This only drops the map entries; unlike destroy, it does not call remove on the handles.
     */
    public void clearOverlays() {
        if (overlays != null) {
            overlays.clear();
        }
    }

    public void setReadyListener(ReadyListener listener) {
        readyListener = listener;
    }

    public void setLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    public void setPositionListener(PositionListener listener) {
        positionListener = listener;
    }

    public void setLocationListener(LocationListener2 listener) {
        locationListener = listener;
    }

    public void setOverlayListener(OverlayListener listener) {
        overlayListener = listener;
    }

    protected abstract void performLoad();

    protected abstract boolean isReady();

    public void loadIfReady() {
        // The flag is set only after performLoad and onReady return. So a loadIfReady call made
        // from inside either would load again, and an exception in either leaves the engine
        // unloaded for the next attempt.
        if (isReady() && !loaded) {
            performLoad();
            if (readyListener != null) {
                readyListener.onReady();
            }
            loaded = true;
        }
    }
}
