/*
 * Supplies AMap SupportMapFragment instances for the support fragment manager. It wraps each
 * fragment's view through the host's wrapView and calls notifyDestroyed when that view goes away.
 */
package com.melnovan.amap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.SupportMapFragment;
import com.melnovan.map.MapWrapper;

public class SupportMapFragmentHost extends MapWrapper {

	@Override
	public MapWrapper setCallback(Callback callback) {
		// The raw Callback is passed on unchecked as Callback<SupportMapFragment> and stored in
		// the inherited callback field.
		return setMapFactory(callback);
    }

    @Override
    public Object getFragment() {
        return newFragment();
    }

	public SupportMapFragmentHost setMapFactory(Callback<SupportMapFragment> callback) {
		this.callback = callback;
		return this;
	}

    /**
     * Returns a new fragment bound to this host on every call.
     */
    public SupportMapFragment newFragment() {
        return new InnerSupportMapFragment(this);
    }
	
	/**
	 * Each fragment keeps a reference to its host; a fragment recreated by the system has no host.
	 */
	public static class InnerSupportMapFragment extends SupportMapFragment {

		private SupportMapFragmentHost host;

		/**
		 * A public no-argument constructor lets the framework instantiate the fragment by
		 * reflection.
		 */
		public InnerSupportMapFragment() {
		}

		InnerSupportMapFragment(SupportMapFragmentHost host) {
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
			if (host != null) {
				host.notifyDestroyed();
			}
			super.onDestroyView();
		}

	}
	
}
