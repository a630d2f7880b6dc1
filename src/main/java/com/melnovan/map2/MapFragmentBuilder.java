/*
 * Produces Google MapFragment instances for the MapWrapper abstraction. Each call to newFragment
 * or getFragment returns a new CallbackMapFragment bound to this builder. That fragment routes its
 * map view through the builder's wrapView and calls notifyDestroyed when the view is torn down.
 * setCallback narrows the generic callback to Callback<MapFragment> with an unchecked cast, so the
 * type is not verified at runtime.
 */
package com.melnovan.map2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapFragment;
import com.melnovan.map.MapWrapper;

public class MapFragmentBuilder extends MapWrapper {

    public MapFragmentBuilder setFragmentCallback(Callback<MapFragment> callback) {
        this.callback = callback;

        return this;
    }

    @Override
    public MapWrapper setCallback(Callback callback) {
        return setFragmentCallback((Callback<MapFragment>)callback);
    }

    public MapFragment newFragment() {
        return new CallbackMapFragment(this);
    }

    @Override
    public Object getFragment() {
        // Every call creates another fragment rather than returning an earlier one.
        return newFragment();
    }

    /**
     * Fragment that passes its created view through wrapView and reports destruction; one
     * recreated by the system has no builder and does neither.
     */
    public static class CallbackMapFragment extends MapFragment {

        private MapFragmentBuilder builder;

        public CallbackMapFragment() {
        }

        CallbackMapFragment(MapFragmentBuilder builder) {
            this.builder = builder;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View mapView = super.onCreateView(inflater, container, savedInstanceState);
            if (builder == null) {
                return mapView;
            }
            // wrapView gets the fragment itself along with the view, and its result replaces the
            // view handed back to the framework.
            return builder.wrapView(mapView, this);
        }

        @Override
        public void onDestroyView() {
            if (builder != null) {
                // The builder is told before the base class destroys the view.
                builder.notifyDestroyed();
            }

            super.onDestroyView();
        }
    }
}
