/*
 * Supplies AMap MapFragment instances whose views are passed through the host's wrapView, and
 * reports view destruction back to the host through notifyDestroyed.
 */
package com.melnovan.amap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.MapFragment;
import com.melnovan.map.MapWrapper;

public class FragmentMapHost extends MapWrapper {

	@Override
	public MapWrapper setCallback(Callback callback) {
		// The raw Callback is passed on unchecked as Callback<MapFragment> and stored in the
		// inherited callback field.
		return setMapFactory(callback);
    }

    @Override
    public Object getFragment() {
        // Returns a new fragment on every call, not a cached one.
        return newFragment();
    }

	public FragmentMapHost setMapFactory(Callback<MapFragment> callback) {
		this.callback = callback;
		return this;
	}

    public MapFragment newFragment() {
        return new InnerMapFragment(this);
    }

	/**
	 * Each fragment keeps a reference to the host that created it; a fragment
	 * recreated by the system has no host.
	 */
	public static class InnerMapFragment extends MapFragment {

		private FragmentMapHost host;

		/**
		 * A public no-argument constructor lets the framework instantiate the fragment by
		 * reflection.
		 */
		public InnerMapFragment() {
		}

		InnerMapFragment(FragmentMapHost host) {
			this.host = host;
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View view = super.onCreateView(inflater, container, savedInstanceState);
			// Without a host, the SDK's view is returned unwrapped.
			if (host == null) {
				return view;
			}
			return host.wrapView(view, this);
		}
		
		@Override
		public void onDestroyView() {
			// The host is told before the superclass tears down the view.
			if (host != null) {
				host.notifyDestroyed();
			}
			super.onDestroyView();
		}

	}
	
}
