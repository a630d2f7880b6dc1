/*
 * Produces SupportMapFragment instances from the support library for the MapWrapper abstraction.
 * Each newFragment or getFragment call returns a fresh CallbackSupportMapFragment tied to this
 * builder. That fragment's view passes through wrapView, and notifyDestroyed fires when the view
 * goes away. setCallback forwards any Callback to setFragmentCallback through an unchecked cast,
 * so its type argument is never checked at runtime.
 */
package com.melnovan.map2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;
import com.melnovan.map.MapWrapper;

public class SupportMapFragmentBuilder extends MapWrapper {

    public SupportMapFragmentBuilder setFragmentCallback(Callback<SupportMapFragment> callback) {
        this.callback = callback;

        return this;
    }

    @Override
    public MapWrapper setCallback(Callback callback) {
        return setFragmentCallback((Callback<SupportMapFragment>)callback);
    }

    public SupportMapFragment newFragment() {
        return new CallbackSupportMapFragment(this);
    }

    @Override
    public Object getFragment() {
        // A new fragment is built on every call; none is cached.
        return newFragment();
    }

    /**
     * Fragment that passes its created view through wrapView and reports destruction; one
     * recreated by the system has no builder and does neither.
     */
    public static class CallbackSupportMapFragment extends SupportMapFragment {

        private SupportMapFragmentBuilder builder;

        public CallbackSupportMapFragment() {
        }

        CallbackSupportMapFragment(SupportMapFragmentBuilder builder) {
            this.builder = builder;
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
            View mapView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
            if (builder == null) {
                return mapView;
            }
            // The fragment itself is passed with the view, and whatever wrapView returns becomes
            // the fragment's view.
            return builder.wrapView(mapView, this);
        }

        @Override
        public void onDestroyView() {
            if (builder != null) {
                // Notification comes first, while the base class still holds the view.
                builder.notifyDestroyed();
            }

            super.onDestroyView();
        }
    }
}
