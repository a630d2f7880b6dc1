/*
 * Runs forward and reverse geocoding for the calling thread as blocking calls. Each query is
 * posted to a handler on the main looper, and the caller waits on a shared lock until a listener
 * callback or a one-second timeout sets searchDone. The provider is picked from app settings when
 * the platform geocoder exists and is type 2 otherwise. It is rebuilt only when that type changes.
 */
package com.melnovan.slife.metrics;

import android.content.Context;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melnovan.geocode.AmapGeocoder;
import com.melnovan.geocode.AndroidGeocoder;
import com.melnovan.geocode.GeoAddress;
import com.melnovan.geocode.GeocoderBase;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.slife.model.AppSettings;

public class MapController {
	
	private GeocoderBase mapProvider;
	private GeoAddress searchResult;
	private Context context;
	private MapHandler handler;
	
	private boolean geocoderPresent;
	private int mapType = -1;
	private final Object lock = new Object();
	private boolean searchDone;
	
	public MapController(Context context) {
		this.context = context;
		geocoderPresent = Geocoder.isPresent();
		handler = new MapHandler(context.getMainLooper());
		refreshMapType();
	}
	
	public boolean isGeocoderPresent() {
		return geocoderPresent;
	}
	
	public GeoAddress searchAddress(String address) {
		refreshMapType();
		// On the main looper, waiting would block the very thread that must run the query and
		// deliver its callback, so null is returned at once.
		if (Looper.myLooper() == handler.getLooper()) {
			return null;
		}
		// The result and done flag are reset under the lock before posting, so a flag left set by
		// an earlier search does not end this wait at once.
		synchronized (lock) {
			searchResult = null;
			searchDone = false;
		}
		handler.postAddressQuery(address);
		try {
			synchronized (lock) {
				// The loop rechecks the flag after each wakeup. An interrupt is swallowed and ends
				// the wait early, returning whatever result is set so far, possibly null.
				while (!searchDone) {
					lock.wait();
				}
			}
		} catch (InterruptedException e) {}
		return searchResult;
	}
	
	public GeoAddress searchLocation(Coordinate location) {
		refreshMapType();
		if (Looper.myLooper() == handler.getLooper()) {
			return null;
		}
		synchronized (lock) {
			searchResult = null;
			searchDone = false;
		}
		handler.postLocationQuery(location);
		try {
			synchronized (lock) {
				while (!searchDone) {
					lock.wait();
				}
			}
		} catch (InterruptedException e) {}
		return searchResult;
	}
	
	private void setMapType(int mapType) {
		// An unchanged type keeps the current provider, and any change releases it first. A type
		// other than 1 or 2 throws and leaves no provider.
		if (this.mapType == mapType && mapProvider != null) {
			return;
		}
		release();
		switch (mapType) {
		case 1:
			mapProvider = new AndroidGeocoder(context);
			break;
		case 2:
			mapProvider = new AmapGeocoder(context);
			break;
		default:
			throw new RuntimeException("Must set a default map type firstly.");
		}
		// The handler is the listener for both kinds of query, so results come back through
		// onGeocoded or onReverseGeocoded.
		mapProvider.setGeocodeListener((GeocoderBase.OnGeocodeListener) handler);
		mapProvider.setReverseListener((GeocoderBase.OnReverseGeocodeListener) handler);
		this.mapType = mapType;
	}
	
	public void refreshMapType() {
		setMapType(defaultMapType());
	}
	
	public void release() {
		if (mapProvider != null) {
			mapProvider.release();
			mapProvider = null;
		}
	}
	
	// without a platform geocoder, type 2 is always used
	private int defaultMapType() {
		return geocoderPresent ? 
			AppSettings.getInstance(context)
			.getMapTypeOrDefault(1)
			: 2;
	}
	
	// makes sure we'll release resource when controller is garbage-collected
	@Override
	protected void finalize() throws Throwable {
		release();
	}
	
	class MapHandler extends Handler implements 
		GeocoderBase.OnGeocodeListener, GeocoderBase.OnReverseGeocodeListener {
		
		final int MSG_GEOCODE = 1;
		final int MSG_REVERSE_GEOCODE = MSG_GEOCODE + 1;
		final int MSG_TIMEOUT = MSG_REVERSE_GEOCODE + 1;
		/**
		 * Each query schedules a timeout message one second later, which wakes the waiter with a
		 * null result if no callback has arrived by then.
		 */
		final int TIMEOUT_MILLIS = 1000;
		
		public MapHandler(Looper looper) {
			super(looper);
		}
		
		public void postAddressQuery(String address) {
			sendMessage(obtainMessage(MSG_GEOCODE, address));
			scheduleTimeout(TIMEOUT_MILLIS);
		}
		
		public void postLocationQuery(Coordinate location) {
			sendMessage(obtainMessage(MSG_REVERSE_GEOCODE, location));
			scheduleTimeout(TIMEOUT_MILLIS);
		}
		
		private void scheduleTimeout(long delay) {
			sendEmptyMessageDelayed(MSG_TIMEOUT, delay);
		}
		
		private void cancelTimeout() {
			removeMessages(MSG_TIMEOUT);
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_GEOCODE:
				String address = (String)msg.obj;
				mapProvider.geocode(address);
				break;
			case MSG_REVERSE_GEOCODE:
				Coordinate location = (Coordinate)msg.obj;
				mapProvider.reverseGeocode(location);
				break;
			case MSG_TIMEOUT:
				notifyWaiter();
				break;
			}
		}

		@Override
		public void onGeocoded(GeoAddress address) {
			// The result is stored before the waiter is woken so that the caller reads it, and the
			// pending timeout is then removed.
			searchResult = address;
			notifyWaiter();
			cancelTimeout();
		}
		
		@Override
		public void onReverseGeocoded(GeoAddress address) {
			searchResult = address;
			notifyWaiter();
			cancelTimeout();
		}
		
		private void notifyWaiter() {
			synchronized (lock) {
				searchDone = true;
				lock.notifyAll();
			}
		}
	}
	
}
