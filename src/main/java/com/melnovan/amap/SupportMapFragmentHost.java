package com.melnovan.amap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.SupportMapFragment;
import com.melnovan.map.MapWrapper;

/**
 * Support-library counterpart of FragmentMapHost, with the same wrapping and destroy notification.
 */
public class SupportMapFragmentHost extends MapWrapper {

	/**
	 * Passes the untyped callback to setMapFactory, which expects a SupportMapFragment.
	 */
	@Override
	public MapWrapper setCallback(Callback callback) {
		return setMapFactory(callback);
    }

    /**
     * Each call returns a new fragment instance.
     */
    @Override
    public Object getFragment() {
        return newFragment();
    }

	public SupportMapFragmentHost setMapFactory(Callback<SupportMapFragment> callback) {
		this.callback = callback;
		return this;
	}

    public SupportMapFragment newFragment() {
        return new InnerSupportMapFragment();
    }
	
	/**
	 * Package-private and non-static, so each fragment keeps a reference to its host.
	 */
	class InnerSupportMapFragment extends SupportMapFragment {
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The super view is created first and then wrapped.
			View view = super.onCreateView(inflater, container, savedInstanceState);
			return wrapView(view, this);
		}
		
		/**
		 * The host is notified before the view is torn down.
		 */
		@Override
		public void onDestroyView() {
			notifyDestroyed();
			super.onDestroyView();
		}

	}
	
}
